/*
 * Stand-in for the .NET for Android runtime's package manager: it keeps the application context
 * and, the first time one is set, registers the application class's natives from its __md_methods,
 * as the runtime does once when it starts. No managed type is named for it, so the class's name
 * stands in.
 */
package mono;

public class MonoPackageManager
{
	public static android.content.Context context;

	public static void setContext (android.content.Context context)
	{
		boolean started = MonoPackageManager.context != null;
		MonoPackageManager.context = context;
		if (started)
			return;
		java.lang.Class type = context.getClass ();
		try {
			mono.android.Runtime.register (type.getName (), type, (java.lang.String) type.getField ("__md_methods").get (null));
		} catch (java.lang.ReflectiveOperationException e) {
			throw new java.lang.IllegalStateException (e);
		}
	}
}
