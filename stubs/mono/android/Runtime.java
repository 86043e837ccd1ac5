/*
 * Stand-in for the .NET for Android runtime. register binds each listed native method, through the
 * JNI library built from runtime.c, to dispatch, which plays a managed peer that overrides nothing:
 * it calls the Java base class's method of the same name without n_ on the same object and returns
 * its result. Registrations, activations and calls are kept in record, in the order they came.
 */
package mono.android;

public class Runtime
{
	public static final java.util.List<java.util.List<java.lang.Object>> record = new java.util.ArrayList<> ();
	// Per bound method: managed type, handler name, base method.
	private static final java.util.List<java.lang.Object[]> bound = new java.util.ArrayList<> ();

	static {
		java.lang.System.loadLibrary ("monoruntime");
	}

	public static void register (java.lang.String managedType, java.lang.Class nativeClass, java.lang.String methods)
	{
		for (java.lang.String line : methods.split ("\n")) {
			java.lang.String[] parts = line.split (":");
			note (new java.lang.Object[] { "register", managedType, line }, null);
			bound.add (new java.lang.Object[] { managedType, parts[2], baseMethod (nativeClass, parts[0].substring (2), parts[1]) });
			bind (nativeClass, parts[0], parts[1], bound.size () - 1);
		}
	}

	// The base class's method of the given name and JNI signature, called non-virtually on an instance of type.
	private static java.lang.invoke.MethodHandle baseMethod (java.lang.Class type, java.lang.String name, java.lang.String signature)
	{
		try {
			return java.lang.invoke.MethodHandles.privateLookupIn (type, java.lang.invoke.MethodHandles.lookup ())
				.findSpecial (type.getSuperclass (), name, java.lang.invoke.MethodType.fromMethodDescriptorString (signature, type.getClassLoader ()), type);
		} catch (java.lang.ReflectiveOperationException e) {
			throw new java.lang.IllegalStateException (e);
		}
	}

	private static native void bind (java.lang.Class nativeClass, java.lang.String name, java.lang.String signature, int index);

	static void note (java.lang.Object[] head, java.lang.Object[] args)
	{
		java.util.List<java.lang.Object> entry = new java.util.ArrayList<> (java.util.Arrays.asList (head));
		if (args != null)
			entry.addAll (java.util.Arrays.asList (args));
		record.add (entry);
	}

	// Called by each bound native method with its object and boxed arguments; the result is unboxed there.
	private static java.lang.Object dispatch (int index, java.lang.Object self, java.lang.Object[] args) throws java.lang.Throwable
	{
		java.lang.Object[] method = bound.get (index);
		note (new java.lang.Object[] { "call", method[0], method[1], self }, args);
		return ((java.lang.invoke.MethodHandle) method[2]).bindTo (self).invokeWithArguments (args);
	}
}
