/*
 * Starts the app under Robolectric as Android does: the application from the manifest, then the
 * main screen created, started, resumed and visible. Then it prints what the runtime stand-in
 * received. The test command leaves it out by its name; run it with mvn -B test -Dtest=Start.
 */
package brivanix;

@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
public class Start
{
	@org.junit.Test
	public void start ()
	{
		org.robolectric.Robolectric.buildActivity (MainActivity.class).setup ();
		for (java.util.List<java.lang.Object> entry : mono.android.Runtime.record)
			java.lang.System.out.println (entry.stream ().map (java.lang.String::valueOf).collect (java.util.stream.Collectors.joining (" | ")));
	}
}
