// Stand-in for the Bukkit server API (stubs/): the type of a persistent data value.
package org.bukkit.persistence;

public final class PersistentDataType<T, Z> {

    public static final PersistentDataType<Long, Long> LONG = new PersistentDataType<>(Long.class);

    private final Class<Z> complexType;

    private PersistentDataType(Class<Z> complexType) {
        this.complexType = complexType;
    }

    Class<Z> getComplexType() {
        return complexType;
    }
}
