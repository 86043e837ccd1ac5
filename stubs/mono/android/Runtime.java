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
	// Per bound method: managed type, native class, native name, JNI signature, handler name.
	private static final java.util.List<java.lang.Object[]> bound = new java.util.ArrayList<> ();

	static {
		java.lang.System.loadLibrary ("monoruntime");
	}

	public static void register (java.lang.String managedType, java.lang.Class nativeClass, java.lang.String methods)
	{
		for (java.lang.String line : methods.split ("\n")) {
			java.lang.String[] parts = line.split (":");
			note (new java.lang.Object[] { "register", managedType, line }, null);
			bound.add (new java.lang.Object[] { managedType, nativeClass, parts[0], parts[1], parts[2] });
			bind (nativeClass, parts[0], parts[1], bound.size () - 1);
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
		note (new java.lang.Object[] { "call", method[0], method[4], self }, args);
		java.lang.Class type = (java.lang.Class) method[1];
		java.lang.invoke.MethodType signature = java.lang.invoke.MethodType.fromMethodDescriptorString ((java.lang.String) method[3], type.getClassLoader ());
		return java.lang.invoke.MethodHandles.privateLookupIn (type, java.lang.invoke.MethodHandles.lookup ())
			.findSpecial (type.getSuperclass (), ((java.lang.String) method[2]).substring (2), signature, type)
			.bindTo (self).invokeWithArguments (args);
	}
}
