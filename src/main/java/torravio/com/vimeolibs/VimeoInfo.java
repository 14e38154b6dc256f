package torravio.com.vimeolibs;

/**
 * A resolved Vimeo video.
 */
public class VimeoInfo {
}
