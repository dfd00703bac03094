/*
 * Empty class; its constructor and main perform no work.
 */
package com.zentalia.easylink;

public class EasylinkClient {
	
	public EasylinkClient() {
	}

	public static void main(String[] args) {
	}
}
