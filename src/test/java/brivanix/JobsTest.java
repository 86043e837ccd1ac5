/*
 * One test a job of ../shared/jobs.md, through the app's own classes as Robolectric joins them,
 * then the rules the jobs rest on. Each reads what the runtime stand-in recorded and what came
 * back to the caller.
 */
package brivanix;

/**
 * Each test drives one of the app's Java peer classes, either through a Robolectric lifecycle or
 * by direct construction, and then looks for whole entries in mono.android.Runtime.record.
 * Runtime.register writes "register" entries, TypeManager.Activate writes "activate" entries, and
 * Runtime.dispatch writes "call" entries. Each entry holds a tag, the managed type, a method line,
 * signature or handler name, and then the instance and arguments. The helper received matches one
 * exact entry, and registered counts the distinct method lines registered for a type. Where a
 * method returns a value, the test checks that the base class's answer, passed back through
 * dispatch, reaches the caller.
 */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
public class JobsTest
	extends org.junit.Assert
{
	// These are the managed type names that the peers hand to register and Activate, and record
	// entries are compared against these strings exactly.
	static final java.lang.String MAIN = "JavPlayer.App.MainActivity, JavPlayer.App";
	static final java.lang.String CLIENT = "JavPlayer.App.RendererRecoveryWebViewClient, JavPlayer.App";
	static final java.lang.String PLAYER = "JavPlayer.App.Platforms.Android.NativePlayerActivity, JavPlayer.App";
	static final java.lang.String URL = "https://example.invalid/";
	// The response has a null data stream, which is enough here because it is only ever compared
	// by identity, both through assertSame and inside record entries.
	static final android.webkit.WebResourceResponse RESPONSE = new android.webkit.WebResourceResponse ("text/html", "UTF-8", null);

	// The view is built on the Robolectric application and serves only as an argument, so the
	// record can match the same instance later.
	final android.webkit.WebView view = new android.webkit.WebView (org.robolectric.RuntimeEnvironment.getApplication ());
	// A subframe request: equals is identity, getUrl answers URL and every boolean false.
	final android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance (
		getClass ().getClassLoader (), new java.lang.Class[] { android.webkit.WebResourceRequest.class },
		(proxy, method, args) -> args != null ? proxy == args[0] : method.getReturnType () == boolean.class ? false : android.net.Uri.parse (URL));

	// A client whose base answers come from these URL overloads, so the answers are not the defaults.
	static class Page
		extends RendererRecoveryWebViewClient
	{
		/**
		 * WebViewClient's request overload falls back to this URL overload. A RESPONSE answer here
		 * therefore proves that dispatch ran the real base method and returned its result.
		 */
		@java.lang.Override
		public android.webkit.WebResourceResponse shouldInterceptRequest (android.webkit.WebView view, java.lang.String url)
		{
			return RESPONSE;
		}

		@java.lang.Override
		public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
		{
			return true;
		}
	}

	// Entries are ArrayLists and List.equals compares them element by element, so boxed arguments
	// such as 40, 7 or true must match by value while views and events match by their own equals.
	static boolean received (java.lang.Object... entry)
	{
		return mono.android.Runtime.record.contains (java.util.Arrays.asList (entry));
	}

	// The count uses distinct so that a type registered more than once still counts each of its
	// method lines only once.
	static long registered (java.lang.String type)
	{
		return mono.android.Runtime.record.stream ().filter (e -> "register".equals (e.get (0)) && type.equals (e.get (1))).map (e -> e.get (2)).distinct ().count ();
	}

	@org.junit.Test
	public void appStartRegistersAndCreates ()
	{
		MainApplication app = (MainApplication) org.robolectric.RuntimeEnvironment.getApplication ();
		// The application class lists two native methods, and this entry shows that onCreate went
		// through dispatch with the application itself as the object.
		assertEquals (2, registered ("brivanix.MainApplication"));
		assertTrue (received ("call", "brivanix.MainApplication", "GetOnCreateHandler", app));
	}

	@org.junit.Test
	public void memoryTrimReachesRuntime ()
	{
		MainApplication app = (MainApplication) org.robolectric.RuntimeEnvironment.getApplication ();
		// TRIM_MEMORY_BACKGROUND is 40, which appears boxed as an Integer in the recorded call.
		app.onTrimMemory (android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
		assertTrue (received ("call", "brivanix.MainApplication", "GetOnTrimMemory_IHandler", app, 40));
	}

	@org.junit.Test
	public void mainScreenActivatesAndCreates ()
	{
		android.os.Bundle state = new android.os.Bundle ();
		// setup (state) passes this same Bundle to onCreate, so the recorded call can match it by
		// identity.
		MainActivity activity = org.robolectric.Robolectric.buildActivity (MainActivity.class).setup (state).get ();
		assertEquals (3, registered (MAIN));
		// An empty signature marks activation through the no-argument constructor.
		assertTrue (received ("activate", MAIN, "", activity));
		assertTrue (received ("call", MAIN, "GetOnCreate_Landroid_os_Bundle_Handler", activity, state));
	}

	@org.junit.Test
	public void mainScreenWithLayoutIdActivatesWithInt32 ()
	{
		// The layout id constructor activates with the Int32 signature and the boxed 7 as its only
		// argument.
		MainActivity activity = new MainActivity (7);
		assertTrue (received ("activate", MAIN, "System.Int32, System.Private.CoreLib", activity, 7));
	}

	@org.junit.Test
	public void focusAndNewIntentReachRuntime ()
	{
		android.content.Intent intent = new android.content.Intent ();
		// The controller delivers the focus change and the new intent after setup, and each one
		// shows up as its own dispatched call.
		MainActivity activity = org.robolectric.Robolectric.buildActivity (MainActivity.class).setup ().windowFocusChanged (true).newIntent (intent).get ();
		assertTrue (received ("call", MAIN, "GetOnWindowFocusChanged_ZHandler", activity, true));
		assertTrue (received ("call", MAIN, "GetOnNewIntent_Landroid_content_Intent_Handler", activity, intent));
	}

	@org.junit.Test
	public void webClientActivatesAndAnswersRequests ()
	{
		android.webkit.WebViewClient inner = new android.webkit.WebViewClient ();
		RendererRecoveryWebViewClient plain = new RendererRecoveryWebViewClient (), wrapping = new RendererRecoveryWebViewClient (inner);
		assertEquals (8, registered (CLIENT));
		assertTrue (received ("activate", CLIENT, "", plain));
		// The wrapping constructor passes the inner client as the activation argument, under
		// WebViewClient's managed type name.
		assertTrue (received ("activate", CLIENT, "Android.Webkit.WebViewClient, Mono.Android", wrapping, inner));
		Page page = new Page ();
		// The proxy request answers URL from getUrl, and the base request overload uses it to
		// reach Page's URL overload.
		assertSame (RESPONSE, page.shouldInterceptRequest (view, request));
		assertTrue (page.shouldOverrideUrlLoading (view, request));
		assertTrue (received ("call", CLIENT, "GetShouldInterceptRequest_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler", page, view, request));
		assertTrue (received ("call", CLIENT, "GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler", page, view, request));
	}

	@org.junit.Test
	public void pageProgressAndHistoryReachRuntime ()
	{
		RendererRecoveryWebViewClient client = new RendererRecoveryWebViewClient ();
		// A 1×1 bitmap gives a distinct non-null favicon that the record can match.
		android.graphics.Bitmap favicon = android.graphics.Bitmap.createBitmap (1, 1, android.graphics.Bitmap.Config.ARGB_8888);
		client.onPageStarted (view, URL, favicon);
		client.onPageFinished (view, URL);
		client.doUpdateVisitedHistory (view, URL, true);
		assertTrue (received ("call", CLIENT, "GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler", client, view, URL, favicon));
		assertTrue (received ("call", CLIENT, "GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler", client, view, URL));
		assertTrue (received ("call", CLIENT, "GetDoUpdateVisitedHistory_Landroid_webkit_WebView_Ljava_lang_String_ZHandler", client, view, URL, true));
	}

	@org.junit.Test
	public void loadErrorsReachRuntime ()
	{
		RendererRecoveryWebViewClient client = new RendererRecoveryWebViewClient ();
		// An anonymous error object uses identity equals, so only this instance can match the
		// recorded argument.
		android.webkit.WebResourceError error = new android.webkit.WebResourceError () {
			public int getErrorCode () { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
			public java.lang.CharSequence getDescription () { return "host lookup"; }
		};
		client.onReceivedError (view, request, error);
		client.onReceivedHttpError (view, request, RESPONSE);
		assertTrue (received ("call", CLIENT, "GetOnReceivedError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceError_Handler", client, view, request, error));
		assertTrue (received ("call", CLIENT, "GetOnReceivedHttpError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceResponse_Handler", client, view, request, RESPONSE));
	}

	@org.junit.Test
	public void rendererLossReturnsHandledFlag ()
	{
		RendererRecoveryWebViewClient client = new RendererRecoveryWebViewClient ();
		android.webkit.RenderProcessGoneDetail detail = new android.webkit.RenderProcessGoneDetail () {
			public boolean didCrash () { return true; }
			public int rendererPriorityAtExit () { return 0; }
		};
		// WebViewClient's own onRenderProcessGone answers false, and dispatch hands that answer
		// back unchanged.
		assertFalse (client.onRenderProcessGone (view, detail));
		assertTrue (received ("call", CLIENT, "GetOnRenderProcessGone_Landroid_webkit_WebView_Landroid_webkit_RenderProcessGoneDetail_Handler", client, view, detail));
	}

	@org.junit.Test
	public void playerMovesThroughItsLife ()
	{
		android.os.Bundle state = new android.os.Bundle ();
		// setup runs create, start and resume, which is why GetOnResumeHandler appears although
		// only pause, stop and destroy are called here.
		elvetia.NativePlayerActivity player = org.robolectric.Robolectric.buildActivity (elvetia.NativePlayerActivity.class).setup (state).pause ().stop ().destroy ().get ();
		assertEquals (7, registered (PLAYER));
		assertTrue (received ("activate", PLAYER, "", player));
		assertTrue (received ("call", PLAYER, "GetOnCreate_Landroid_os_Bundle_Handler", player, state));
		assertTrue (received ("call", PLAYER, "GetOnPauseHandler", player));
		assertTrue (received ("call", PLAYER, "GetOnResumeHandler", player));
		assertTrue (received ("call", PLAYER, "GetOnDestroyHandler", player));
	}

	// The back key is consumed and another is not: the runtime's answers come back unchanged.
	@org.junit.Test
	public void playerInputReturnsRuntimeAnswers ()
	{
		elvetia.NativePlayerActivity player = org.robolectric.Robolectric.buildActivity (elvetia.NativePlayerActivity.class).setup ().get ();
		android.view.KeyEvent back = new android.view.KeyEvent (android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
		android.view.KeyEvent other = new android.view.KeyEvent (android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A);
		android.view.MotionEvent touch = android.view.MotionEvent.obtain (0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0);
		// Activity's base onKeyDown takes the back key and answers true, but answers false for
		// KEYCODE_A.
		assertTrue (player.onKeyDown (back.getKeyCode (), back));
		assertFalse (player.onKeyDown (other.getKeyCode (), other));
		assertTrue (player.dispatchTouchEvent (touch));
		// The base onBackPressed finishes the activity, so isFinishing shows that the dispatched
		// call ran it.
		player.onBackPressed ();
		assertTrue (player.isFinishing ());
		assertTrue (received ("call", PLAYER, "GetOnKeyDown_ILandroid_view_KeyEvent_Handler", player, back.getKeyCode (), back));
		assertTrue (received ("call", PLAYER, "GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler", player, touch));
		assertTrue (received ("call", PLAYER, "GetOnBackPressedHandler", player));
	}

	// The list is made on the first add, kept when cleared, and clearing before any add is harmless.
	@org.junit.Test
	public void peersKeepReferencesUntilCleared ()
	{
		// One peer of each of the four classes goes through the same clear, add, clear sequence.
		for (mono.android.IGCUserPeer peer : new mono.android.IGCUserPeer[] { (MainApplication) org.robolectric.RuntimeEnvironment.getApplication (), new MainActivity (), new RendererRecoveryWebViewClient (), new elvetia.NativePlayerActivity () }) {
			peer.monodroidClearReferences ();
			// refList is read by reflection, and null here shows that clearing did not create the
			// list.
			assertNull (org.robolectric.util.ReflectionHelpers.getField (peer, "refList"));
			java.lang.Object kept = new java.lang.Object ();
			peer.monodroidAddReference (kept);
			java.util.List<?> list = org.robolectric.util.ReflectionHelpers.getField (peer, "refList");
			assertEquals (java.util.List.of (kept), list);
			peer.monodroidClearReferences ();
			// The same list object remains after clearing, so clearing empties it in place rather
			// than replacing it.
			assertSame (list, org.robolectric.util.ReflectionHelpers.getField (peer, "refList"));
			assertTrue (list.isEmpty ());
		}
	}

	@org.junit.Test
	public void subclassesAreNotActivatedAsPeers ()
	{
		// Every constructor kind is used through a subclass, and the check passes only if none of
		// these instances is the activated instance in any activate entry.
		java.util.List<java.lang.Object> subclasses = java.util.List.of (new MainActivity () {}, new MainActivity (7) {}, new Page (), new RendererRecoveryWebViewClient (null) {}, new elvetia.NativePlayerActivity () {});
		assertTrue (mono.android.Runtime.record.stream ().noneMatch (e -> "activate".equals (e.get (0)) && subclasses.contains (e.get (3))));
	}
}
