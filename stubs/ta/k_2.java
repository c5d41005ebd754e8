// Stand-in for the obfuscated property reference: the owner class, the property's name and its getter's signature.
package ta;

import xa.e_2;

public final class k_2 implements e_2<Object> {
    public final Class owner;
    public final String name;
    public final String signature;

    public k_2(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
