/*
 * Every screen here extends this class and gives only a layout id and optional hooks. It gets a
 * typed binding, readable as mBinding or binding, once onCreate has set the content view.
 */
package base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binding layer of the screens: binds getLayoutId() through DataBindingUtil and hands the screen to
 * the binding as its variable 1, then runs initActivity and initView.
 */
abstract class BaseActivity<VB : ViewDataBinding> : app.base.BaseActivity() {

    lateinit var mBinding: VB
    val binding: VB
        get() = mBinding

    abstract fun getLayoutId(): Int

    open fun initActivity(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.setVariable(1, this)
        // Both hooks run after the binding exists, initActivity first, so either may use mBinding.
        initActivity(savedInstanceState)
        initView(savedInstanceState)
    }
}
