/*
 * Holds a name with an int value, res.
 */
package model;

public class Brand {
    public String name;
    public int res;

    public Brand(String name,Integer resource) {
        this.name = name;
        // Auto-unboxing here throws NullPointerException when resource is null.
        this.res = resource;
    }
}
