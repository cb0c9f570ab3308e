/*
 * Single no-argument callback whose implementers supply the data-reload action.
 */
package com.example.lecomics.listener

/**
 *  功能描述：重新加载数据
 */
interface OnErrorReloadListener {
    fun onDataReload()
}
