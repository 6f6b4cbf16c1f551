/*
 * Shows the message-center menu and hands the view model to the layout's binding, where its
 * methods handle each menu tap.
 */
package com.torretix.online.fragment.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentMessageCenterBinding
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 消息中心：通知、系统消息、问答、客服入口
 */
open class MessageFragment : MBaseFragment<FragmentMessageCenterBinding>() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * survives configuration changes.
     */
    override val vm: MessageFragmentViewModel by lazy {
        ViewModelProvider(this)[MessageFragmentViewModel::class.java]
    }

    override fun initTitle(): TitleBar = super.greyTitle().apply { setTitle(R.string.VT_SetMsg) }

    override fun initViews() {
        binding?.vm = vm
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentMessageCenterBinding = FragmentMessageCenterBinding.inflate(inflater, container, false)
}
