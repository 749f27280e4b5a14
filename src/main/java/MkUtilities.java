import java.applet.Applet;
import java.net.URL;

public class MkUtilities
{
	public static boolean menuFirst()
	{
		double doubleVersion;
		
		{
			String versionString;
			char[] version;
			int versionFlag;
			
			versionFlag = 0;
			version = new char[3];
			versionString = System.getProperty( "java.version" );
			
			// The digits and dots that lead the first three characters of java.version are parsed,
			// so "1.8.0" gives 1.8, "17.0.2" gives 17.0 and "21" or "21-ea" give 21: chars left
			// '\0' are trimmed by Double.valueOf.
			for (int k = 0; k < 3 && k < versionString.length()
				&& (Character.isDigit(versionString.charAt(k)) || versionString.charAt(k) == '.'); k++)
				version[k] = versionString.charAt(k);
			
			doubleVersion = Double.valueOf( new String(version));
			
			if ( doubleVersion >= 1.5 )
				versionFlag = 1;
			else
				versionFlag = 0;
		}
		
		return true;
	}
	
	public static boolean openFileInBrowser(Applet applet, String fileString)
	{
		URL fileUrl = null;
		boolean success = true;
		
		// fileString resolves against the code base, and any failure returns false.
		try
		{
			fileUrl = new URL( applet.getCodeBase(), fileString );
			
			if ( fileUrl != null )
				applet.getAppletContext().showDocument( fileUrl, "_self" );
		}
		catch ( Exception e) {
			success = false;
		}
		
		return success;
	}

}
