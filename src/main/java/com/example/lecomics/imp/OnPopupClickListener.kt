/*
 * Two callbacks, cancel and sure, each handed a BasePopupWindow.
 */
package com.example.lecomics.imp

import razerdp.basepopup.BasePopupWindow

interface OnPopupClickListener {
    fun cancel(popup: BasePopupWindow)
    fun sure(popup: BasePopupWindow)
}
