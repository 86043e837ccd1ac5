/*
 * Connects an Android activity to a managed implementation. Loading the class registers its three
 * callbacks with the runtime, and construction activates the matching managed object. Each create,
 * focus or new-intent callback is handed straight to a native method. The reference list lets the
 * runtime keep Java objects reachable from this peer until it clears them.
 */
package brivanix;

public class MainActivity
	extends crc6488302ad6e9e4df1a.MauiAppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line gives a native method name, its JNI signature and a handler name, ended by a
		// newline.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onWindowFocusChanged:(Z)V:GetOnWindowFocusChanged_ZHandler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("JavPlayer.App.MainActivity, JavPlayer.App", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		// The exact-class check means a subclass instance is not activated as this type here.
		if (getClass () == MainActivity.class) {
			mono.android.TypeManager.Activate ("JavPlayer.App.MainActivity, JavPlayer.App", "", this, new java.lang.Object[] {  });
		}
	}


	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MainActivity.class) {
			// The second argument names the managed parameter type, so the int is matched to a
			// constructor taking one Int32.
			mono.android.TypeManager.Activate ("JavPlayer.App.MainActivity, JavPlayer.App", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		n_onWindowFocusChanged (hasFocus);
	}

	private native void n_onWindowFocusChanged (boolean hasFocus);


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);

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
