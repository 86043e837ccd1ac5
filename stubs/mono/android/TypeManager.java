/*
 * Stand-in for the .NET for Android runtime's type manager: activating a peer's managed twin only
 * records the managed type, its parameter types, the instance and the arguments.
 */
package mono.android;

public class TypeManager
{
	public static void Activate (java.lang.String typeName, java.lang.String signature, java.lang.Object instance, java.lang.Object[] args)
	{
		Runtime.note (new java.lang.Object[] { "activate", typeName, signature, instance }, args);
	}
}
