package dev.privoto.hivechecker.shaded.json;

/**
 * The {@code JSONString} interface allows a class to provide its own
 * JSON text through a {@code toJSONString()} method.
 */
public interface JSONString {
    /**
     * The {@code toJSONString} method allows a class to produce its own JSON
     * serialization. 
     * 
     * @return A strictly syntactically correct JSON text.
     */
    String toJSONString();
}
