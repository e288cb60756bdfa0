package app.index;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup table that maps each name listed by a {@link app.index.FileType} to that type
 */
public abstract class NameIndex {

    /**
     * When several types list the same name, the type that comes last in FileType.values() wins,
     * because later puts overwrite earlier ones.
     */
    public static final Map<String, FileType> lookup = new HashMap<>();

    static {
        for (FileType type : FileType.values()) {
            for (String name : type.names) {
                lookup.put(name, type);
            }
        }
    }

}
