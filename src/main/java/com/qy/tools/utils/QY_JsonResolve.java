/*
 * Returns a JSON object's keys as an array; an empty object gives an empty array.
 */
package com.qy.tools.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class QY_JsonResolve {

	/**
	 * The object's keys, in the order the object keeps them.
	 */
	public static String[] getKeyString(JSONObject jsonObject) {
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		// new String[0] lets toArray size the result itself.
		return keys.toArray(new String[0]);
	}
}
