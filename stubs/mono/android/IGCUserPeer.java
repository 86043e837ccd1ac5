/*
 * Stand-in for the .NET for Android runtime's GC peer interface: the runtime hands a peer the Java
 * objects to keep reachable, and later clears them.
 */
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
