package torravio.com.vimeolibs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "torravio.com.vimeolibs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ocm";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
