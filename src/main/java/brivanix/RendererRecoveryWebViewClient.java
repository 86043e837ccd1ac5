/*
 * A WebView client that forwards every overridden callback to a native method and returns that
 * method's result as is. The callbacks run from request interception and URL loading, through page
 * start, finish, error and history updates, to renderer loss. Loading the class registers these
 * eight methods with the runtime, and constructing it activates the managed counterpart. Nothing
 * is decided in Java, so all behaviour lives in the native handlers.
 */
package brivanix;

public class RendererRecoveryWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry's JNI signature must agree with the native declaration it names; for example,
		// the boolean return of n_shouldOverrideUrlLoading appears as the trailing Z.
		__md_methods = 
			"n_shouldInterceptRequest:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;:GetShouldInterceptRequest_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"n_onPageStarted:(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V:GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_onReceivedError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V:GetOnReceivedError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceError_Handler\n" +
			"n_onReceivedHttpError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceResponse;)V:GetOnReceivedHttpError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceResponse_Handler\n" +
			"n_doUpdateVisitedHistory:(Landroid/webkit/WebView;Ljava/lang/String;Z)V:GetDoUpdateVisitedHistory_Landroid_webkit_WebView_Ljava_lang_String_ZHandler\n" +
			"n_onRenderProcessGone:(Landroid/webkit/WebView;Landroid/webkit/RenderProcessGoneDetail;)Z:GetOnRenderProcessGone_Landroid_webkit_WebView_Landroid_webkit_RenderProcessGoneDetail_Handler\n" +
			"";
		mono.android.Runtime.register ("JavPlayer.App.RendererRecoveryWebViewClient, JavPlayer.App", RendererRecoveryWebViewClient.class, __md_methods);
	}


	public RendererRecoveryWebViewClient ()
	{
		super ();
		// Only an instance of exactly this class is activated; a subclass skips this step.
		if (getClass () == RendererRecoveryWebViewClient.class) {
			mono.android.TypeManager.Activate ("JavPlayer.App.RendererRecoveryWebViewClient, JavPlayer.App", "", this, new java.lang.Object[] {  });
		}
	}


	public RendererRecoveryWebViewClient (android.webkit.WebViewClient client)
	{
		// The client argument is not given to the WebViewClient superclass. It reaches only the
		// managed constructor, through the Activate arguments, typed as
		// Android.Webkit.WebViewClient.
		super ();
		if (getClass () == RendererRecoveryWebViewClient.class) {
			mono.android.TypeManager.Activate ("JavPlayer.App.RendererRecoveryWebViewClient, JavPlayer.App", "Android.Webkit.WebViewClient, Mono.Android", this, new java.lang.Object[] { client });
		}
	}


	@Override
	public android.webkit.WebResourceResponse shouldInterceptRequest (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		// A null result lets the WebView load the request itself; a non-null response is served in
		// its place.
		return n_shouldInterceptRequest (view, request);
	}

	private native android.webkit.WebResourceResponse n_shouldInterceptRequest (android.webkit.WebView view, android.webkit.WebResourceRequest request);


	@Override
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		// A true result stops the WebView from loading the URL; false lets loading proceed.
		return n_shouldOverrideUrlLoading (view, request);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request);


	@Override
	public void onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		n_onPageStarted (view, url, favicon);
	}

	private native void n_onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon);


	@Override
	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);


	@Override
	public void onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error)
	{
		// This overload receives errors for any request, subresources included, not only the main
		// page.
		n_onReceivedError (view, request, error);
	}

	private native void n_onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error);


	@Override
	public void onReceivedHttpError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse)
	{
		// WebView calls this for HTTP status codes of 400 and above, with errorResponse holding
		// the server's reply.
		n_onReceivedHttpError (view, request, errorResponse);
	}

	private native void n_onReceivedHttpError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse);


	@Override
	public void doUpdateVisitedHistory (android.webkit.WebView view, java.lang.String url, boolean isReload)
	{
		// isReload is true when the same URL was reloaded rather than newly visited.
		n_doUpdateVisitedHistory (view, url, isReload);
	}

	private native void n_doUpdateVisitedHistory (android.webkit.WebView view, java.lang.String url, boolean isReload);


	@Override
	public boolean onRenderProcessGone (android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail)
	{
		// The boolean tells the WebView whether the loss was handled. True means the app has dealt
		// with the dead renderer and keeps running; false lets the system end the app.
		return n_onRenderProcessGone (view, detail);
	}

	private native boolean n_onRenderProcessGone (android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use, so a peer that never receives references allocates no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list for reuse; the null check covers a peer that never added
		// anything.
		if (refList != null)
			refList.clear ();
	}
}
