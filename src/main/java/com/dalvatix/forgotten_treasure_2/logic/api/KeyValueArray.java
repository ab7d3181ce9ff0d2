/*
 * Parses newline-separated key=value text into a map; GetString looks up the raw value, and GetInt
 * parses it as a decimal integer.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import java.util.HashMap;

public class KeyValueArray {

    private HashMap<String, String> _Map;

    public KeyValueArray(String data){
        _Map = new HashMap<>();

        String[] rows = data.split("\n");

        for(String item : rows){
            // Only the first two pieces are used, so "a=b=c" stores "b" under "a".
            String[] keyValue = item.split("=");
            _Map.put(keyValue[0], keyValue[1]);
        }
    }

    public Integer GetInt(String key){
        return Integer.parseInt( GetString(key) );
    }

    public String GetString(String key){
        return _Map.get(key);
    }

}
