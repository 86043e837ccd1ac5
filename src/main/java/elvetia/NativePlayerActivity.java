/*
 * Android activity whose create, key, back, pause, resume, destroy and touch callbacks all go to
 * native methods, with boolean results returned unchanged. The static block registers these seven
 * methods under the managed type name. The constructor activates the managed object only for this
 * exact class. No superclass callback is invoked from Java, so base activity behaviour runs only
 * if the native handlers call it.
 */
package elvetia;

public class NativePlayerActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("JavPlayer.App.Platforms.Android.NativePlayerActivity, JavPlayer.App", NativePlayerActivity.class, __md_methods);
	}


	public NativePlayerActivity ()
	{
		super ();
		if (getClass () == NativePlayerActivity.class) {
			mono.android.TypeManager.Activate ("JavPlayer.App.Platforms.Android.NativePlayerActivity, JavPlayer.App", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public boolean onKeyDown (int keyCode, android.view.KeyEvent event)
	{
		// True marks the key as consumed; false lets the event continue to Android's default
		// handling.
		return n_onKeyDown (keyCode, event);
	}

	private native boolean n_onKeyDown (int keyCode, android.view.KeyEvent event);


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	@Override
	public boolean dispatchTouchEvent (android.view.MotionEvent event)
	{
		// Every touch passes through here first. Because super.dispatchTouchEvent is not called in
		// Java, child views see touches only if the native handler forwards them.
		return n_dispatchTouchEvent (event);
	}

	private native boolean n_dispatchTouchEvent (android.view.MotionEvent event);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
