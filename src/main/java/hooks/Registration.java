package hooks;

/** A registered hook; release removes it. */
public interface Registration {
    void release();
}
