/*
 * Sets the shared top bar's title and hides its back arrow. The rest of the screen's behavior
 * comes through the binding's userInfo variable.
 */
package app.lecomics.fragment

import android.os.Bundle
import android.view.View
import app.databinding.MineFragmentBinding
import base.BaseFragment
import uni.UNI5F11C2F.R

/**
 * Mine tab: the profile header and the agreement, privacy and feedback rows, which the binding
 * wires to this fragment as its variable 1.
 */
class MineFragment : BaseFragment<MineFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView(savedInstanceState: Bundle?) {
        binding!!.topBar.tvTitle.text = getString(R.string.mine)
        binding!!.topBar.ivBack.visibility = View.GONE
    }
}
