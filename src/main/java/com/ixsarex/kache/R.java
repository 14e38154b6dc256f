package com.ixsarex.kache;

/**
 * Wrapper for resources that are used in the code.
 */
public final class R {
	private R() {}

	public final static class string {
		public final static int app_name = 2131755055;

		private string() {}
	}
}
