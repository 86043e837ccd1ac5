/*
 * Stand-in for the MAUI framework's application base class, which is not served here: a plain
 * Android application.
 */
package crc6488302ad6e9e4df1a;

public class MauiApplication
	extends android.app.Application
{
}
