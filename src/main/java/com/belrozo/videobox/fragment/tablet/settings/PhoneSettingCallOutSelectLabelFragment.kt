/*
 * Lets the user pick a call-out label type (none, mobile, home, office, other) with an optional
 * label text, and posts the final choice on the event bus when the fragment is destroyed. Starting
 * values come from the fragment arguments. Radio clicks go to the view model, and its labelType
 * LiveData then sets the checked radio, the cached labelType field and the visibility of the
 * target category. Label text reaches labelStateText through the view model's label LiveData. A
 * CallOutLabelEvent received from the event bus replaces both the label and the type, and the
 * companion offers three ways to open the screen with the same two argument keys.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.viewmodel.phone.PhoneSelectLabelCallOutViewModel
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CallOutLabelEvent
import us.zoom.proguard.CallOutLabelResultEvent
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.SettingsHostFragment
import us.zoom.proguard.StringUtils2
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R

class PhoneSettingCallOutSelectLabelFragment : TabletSettingBaseFragment() {
    private var radioGroup: RadioGroup? = null
    private var radioNone: RadioButton? = null
    private var radioMobile: RadioButton? = null
    private var radioHome: RadioButton? = null
    private var radioOffice: RadioButton? = null
    private var radioOther: RadioButton? = null
    private var labelTargetCategory: ZMSettingsCategory? = null
    private var noSetTipOption: View? = null
    private var labelStateText: TextView? = null
    /**
     * Integer codes 0 to 4 mean none, mobile, home, office and other, in the same order as the
     * radio buttons in onClick and updateLabelType.
     */
    private var labelType: Int = 0
    /**
     * Kept in step with incoming CallOutLabelEvents and sent back in the result event from
     * onDestroy.
     */
    private var label: String = ""

    private val viewModel: PhoneSelectLabelCallOutViewModel by viewModels()

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks only ask the view model for a new type; the radio check and visibility change
        // follow through the labelType observer.
        when (v?.id) {
            R.id.radioCallOutNone -> {
                viewModel.setLabelType(0)
            }
            R.id.radioCallOutMobile -> {
                viewModel.setLabelType(1)
            }
            R.id.radioCallOutHome -> {
                viewModel.setLabelType(2)
            }
            R.id.radioCallOutOffice -> {
                viewModel.setLabelType(3)
            }
            R.id.radioCallOutOther -> {
                viewModel.setLabelType(4)
            }
            // Opens the tip screen with the current label, as a tablet dialog or from this
            // fragment depending on the device type.
            R.id.optionCallOutLabelTargetNoSetTip -> {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    CallOutTipNavigator.show(parentFragmentManager, label)
                } else {
                    CallOutTipNavigator.showFromFragment(this, label)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {

        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_select_label, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioGroup = view.findViewById(R.id.radioGroupCallOutType)
        radioNone = view.findViewById(R.id.radioCallOutNone)
        radioMobile = view.findViewById(R.id.radioCallOutMobile)
        radioHome = view.findViewById(R.id.radioCallOutHome)
        radioOffice = view.findViewById(R.id.radioCallOutOffice)
        radioOther = view.findViewById(R.id.radioCallOutOther)
        labelTargetCategory = view.findViewById(R.id.catCallOutLabelTarget)
        noSetTipOption = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        labelStateText = view.findViewById(R.id.txtLabelState)
        labelType = arguments?.getInt(RESULT_KEY_LABEL_TYPE) ?: 0
        // When the argument is absent, toString on the null gives the text "null", not an empty
        // string.
        label = arguments?.getString(RESULT_KEY_LABEL).toString()
        EventBusManager.getInstance().register(this)
        // Observers are registered before setLabelType below, so the initial type already flows
        // through updateLabelType and updateUi.
        initViewModel()
        initData()
        lifecycle.addObserver(viewModel)
        viewModel.setLabelType(labelType)
        updateTargetCategoryVisibility(labelType)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().unregister(this)
        // Unregistering first stops this fragment from receiving events during teardown, then the
        // last chosen label and type are sent to whoever listens for CallOutLabelResultEvent.
        EventBusManager.getInstance().post(CallOutLabelResultEvent(label, labelType))
    }

    /**
     * Called by the event bus for each CallOutLabelEvent posted while this fragment is registered,
     * between onViewCreated and onDestroy.
     */
    @Subscribe
    fun onCallOutLabelEvent(event: CallOutLabelEvent) {
        handleCallOutLabelEvent(event)
    }

    private fun initViewModel() {
        viewModel.labelType.observe(this, Observer {
            // The observed value wraps the type in content, which may be null and is then treated
            // as none.
            val type = it.content
            updateLabelType(type)
            updateUi(type)
        })
        viewModel.getLabel().observe(this, Observer {
            updateLabelText(it.content)
        })
    }

    private fun initData() {
        radioNone?.setOnClickListener(this)
        radioMobile?.setOnClickListener(this)
        radioHome?.setOnClickListener(this)
        radioOffice?.setOnClickListener(this)
        radioOther?.setOnClickListener(this)
        noSetTipOption?.setOnClickListener(this)
    }

    override fun updateTitle() {
        val textView = getTitleTextView()
        textView?.text = context?.getString(R.string.zm_pbx_call_out_label_text_title_553196)
    }

    /**
     * A null type is stored as 0 and checks the None radio. Any unknown number, for example 7,
     * also checks None but is stored as 7.
     */
    private fun updateLabelType(labelType: Int?) {
        this.labelType = labelType ?: 0
        radioGroup?.check(
            when (labelType) {
                1 -> R.id.radioCallOutMobile
                2 -> R.id.radioCallOutHome
                3 -> R.id.radioCallOutOffice
                4 -> R.id.radioCallOutOther
                else -> R.id.radioCallOutNone
            }
        )
    }

    private fun updateUi(labelType: Int?) {
        updateTargetCategoryVisibility(labelType)
    }

    // Only the "other" label type shows the label target category
    private fun updateTargetCategoryVisibility(labelType: Int?) {
        // Types outside 0 to 4, including null, match no branch and leave the visibility
        // unchanged.
        when(labelType) {
            0, 1, 2, 3 -> {
                labelTargetCategory?.visibility = View.GONE
            }
            4 -> {
                labelTargetCategory?.visibility = View.VISIBLE
                // Sends the stored label through the view model so the state text is refreshed
                // whenever "other" is shown.
                viewModel.setLabel(label)
            }
        }
    }

    private fun updateLabelText(labelState: String?) {
        // Empty or null text keeps whatever label state was shown before.
        if (StringUtils2.isEmptyOrNull(labelState)) return
        labelStateText?.text = labelState
    }

    private fun handleCallOutLabelEvent(event: CallOutLabelEvent) {
        // The field is set first, so when the new type is 4, updateTargetCategoryVisibility pushes
        // this new label and not the old one.
        label = event.label
        viewModel.setLabelType(event.getLabelType())
        viewModel.setLabel(event.label)
    }

    companion object {
        const val RESULT_KEY_LABEL = "result_call_out_label"
        const val RESULT_KEY_LABEL_TYPE = "result_call_out_label_type"

        private const val TAG = "PhoneSettingCallOutSelectLabelFragment"

        @JvmStatic
        fun showInFragmentManager(manager: FragmentManager?, labelType: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_KEY_LABEL_TYPE, labelType)
            args.putString(RESULT_KEY_LABEL, label)
            SettingsHostFragment.show(manager, PhoneSettingCallOutSelectLabelFragment::class.java.name, args)
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, labelType: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_KEY_LABEL_TYPE, labelType)
            args.putString(RESULT_KEY_LABEL, label)
            // The two trailing numbers are passed to SimpleActivity.show as they stand.
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                args, 0, 2
            )
        }

        @JvmStatic
        fun showInFragment(fragment: Fragment?, labelType: Int, label: String) {
            // Pushes onto an existing settings host so the screen joins its stack. Otherwise a new
            // host is placed in the fragment's child manager, and a null fragment passes a null
            // manager.
            if (fragment is SettingsHostFragment) {
                val newFragment = PhoneSettingCallOutSelectLabelFragment()
                val args = Bundle()
                args.putInt(RESULT_KEY_LABEL_TYPE, labelType)
                args.putString(RESULT_KEY_LABEL, label)
                newFragment.arguments = args
                fragment.pushFragment(newFragment)
            } else {
                showInFragmentManager(fragment?.childFragmentManager, labelType, label)
            }
        }
    }
}
