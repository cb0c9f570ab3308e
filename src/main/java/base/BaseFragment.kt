/*
 * Every tab fragment extends this class and gives only a layout id and an optional initView hook.
 * The binding is created in onCreateView and is used from onViewCreated onward.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Binding layer of the tab fragments: inflates getLayoutId() through DataBindingUtil, hands the
 * fragment to the binding as its variable 1, then runs initView.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    /**
     * Null until onCreateView runs, so code that reads binding!! must run after it.
     */
    @JvmField
    var binding: VB? = null

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding!!.setVariable(1, this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is set by the time the hook reads it.
        initView(savedInstanceState)
    }
}
