/*
 * Stand-in for the MAUI framework's activity base class, which is not served here (nor is AndroidX):
 * a plain Android activity. Activity has no constructor taking a content layout id, so that one
 * takes the id and calls super ().
 */
package crc6488302ad6e9e4df1a;

public class MauiAppCompatActivity
	extends android.app.Activity
{
	public MauiAppCompatActivity ()
	{
		super ();
	}


	public MauiAppCompatActivity (int contentLayoutId)
	{
		super ();
	}
}
