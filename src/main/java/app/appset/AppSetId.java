package app.appset;

/**
 * An app set id and the scope it is shared in.
 */
public class AppSetId {
    public final String id;
    public final int scope;

    public AppSetId(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
