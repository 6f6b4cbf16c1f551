/*
 * Shows one notification: its title, its time and its HTML body in a WebView. The item arrives as
 * JSON in the fragment arguments. If it has no created time, or rendering throws, the full item is
 * fetched, replaces the local copy and is rendered again; if the fetched item is unread, it is
 * also marked read on the server. Links tapped in the body go to Utils.goWeb.
 */
package com.torretix.online.fragment.message.qmessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.torretix.online.bean.QMessageList
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.databinding.FragmentQMessageDetailBinding
import com.torretix.online.utils.QCountDownTimer
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar

open class QMessageDetailFragment : MBaseFragment<FragmentQMessageDetailBinding>() {
	private var detailBean: QMessageList.ItemsBean? = null

	private fun getQMessage(){
		detailBean?.let {
			ApiSite.getQMessageDetail(it.uid,object : ICallback(){
			override fun onError(e: Throwable) {
			}
			override fun onSuccess(result: String) {
				if(isSuccess(result)){
					// The item value is written back to JSON with Gson and parsed again, which
					// turns the generic parsed value into an ItemsBean.
					val data=getJson(result)["item"]
					val json=Gson().toJson(data)
					detailBean=Gson().fromJson(json,QMessageList.ItemsBean::class.java)
					// detailBean is no longer null here, so initViews renders the fetched bean
					// without rereading the arguments.
					initViews()
					detailBean?.let { _it->
						if(_it.isNotRead()){
							_it.uid?.let { qt->ApiUtils.readQMessage(qt) }
						}
					}
				}
			}
		}) }
	}
	private fun initData(){
		arguments?.apply {
			this.getString(pageName)?.let {
				detailBean=Gson().fromJson(it,QMessageList.ItemsBean::class.java)
			}
		}
	}

	/***
	 * 用 Utils.goWeb 打开链接
	 */
	@SingleClick
	private fun openWeb(i: View, item: String) {
		Utils.goWeb(context, item, "")
	}

	private fun removeStyles(){
		binding?.apply {
			// JavaScript is switched on so that evaluateJavascript can run the script below.
			wvWebview.settings.javaScriptEnabled=true
			// The script removes the inline style from spans marked white-space: pre and displays
			// them as blocks. It strips the style from divs marked font-size:12px. Then, for every
			// element, it sets white-space to normal where the computed value is nowrap or pre,
			// and clears the inline font size where the computed size is 12px.
			wvWebview.evaluateJavascript("javascript: (function() {" +
					"var preSpans = document.querySelectorAll('span[style*=\"white-space: pre;\"]');" +
					"for (var i = 0; i < preSpans.length; i++) {" +
					"   preSpans[i].removeAttribute('style');" +
					"   preSpans[i].style.display = 'block';" +
					"}" +
					"var fontSizeDivs = document.querySelectorAll('div[style*=\"font-size:12px;\"]');" +
					"for (var j = 0; j < fontSizeDivs.length; j++) {" +
					"   fontSizeDivs[j].removeAttribute('style');" +
					"}"+
					"var elementsWithWhiteSpaceStyle = document.querySelectorAll('*');" +
					"elementsWithWhiteSpaceStyle.forEach(function(element) {" +
					"    var computedStyle = window.getComputedStyle(element);" +
					"    var whiteSpaceStyle = computedStyle.getPropertyValue('white-space');" +
					"    if (whiteSpaceStyle === 'nowrap'||whiteSpaceStyle === 'pre') {" +
					"        element.style.whiteSpace = 'normal'; " +
					"    }" +
					"    var fontSizeStyle = computedStyle.getPropertyValue('font-size');" +
					"    if (fontSizeStyle === '12px') {" +
					"        element.style.fontSize = ''; " +
					"    }" +
					"});"+
					"})()",null)

		}
	}
	override fun initListeners() {
		super.initListeners()
		binding?.wvWebview?.webViewClient = object:WebViewClient() {
			override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
				openWeb(view,"" + request.url.toString())
				// Returning false lets the WebView also load the URL itself after openWeb has been
				// called.
				return false
			}
			@Deprecated("Deprecated in Java")
			override fun shouldOverrideUrlLoading(webView: WebView, urlNewString: String): Boolean {
				openWeb(webView,urlNewString)
				return false
			}
		}
	}
	override fun initTitle(): TitleBar = super.greyTitle().apply { setTitle("") }
	override fun initViews() {
		// Only the first call reads the arguments. A bean set later by getQMessage is kept.
		if(detailBean==null){
			initData()
		}
		try {
			detailBean?.apply {
				binding?.tvTitle?.text=content?.title
				binding?.tvTime?.text=created_time
				// A null body loads as an empty page, with no base URL.
				binding?.wvWebview?.apply{ loadDataWithBaseURL(null, if(content?.content==null)"" else content?.content!!, "text/html", "utf-8", null) }
			}
			object : QCountDownTimer(3000, 100) {
				override fun onFinish() {
					removeStyles()
				}
			}

			// An item with a missing or empty created time is fetched in full from the server.
			if(detailBean?.created_time.isNullOrEmpty()){
				getQMessage()
			}

		}catch (e:Exception){
			getQMessage()
		}
	}
	override fun viewBindingInflate(
		inflater: LayoutInflater,
		container: ViewGroup
	) = FragmentQMessageDetailBinding.inflate(inflater, container, false)
}
