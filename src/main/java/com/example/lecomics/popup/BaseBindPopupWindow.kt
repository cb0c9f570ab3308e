/*
 * Declares an abstract popup base, generic over a data-binding type, built with a null context.
 */
package com.example.lecomics.popup

import android.content.Context
import androidx.databinding.ViewDataBinding
import razerdp.basepopup.BasePopupWindow

abstract class BaseBindPopupWindow<VB : ViewDataBinding> protected constructor() :
    BasePopupWindow(null as Context?)
