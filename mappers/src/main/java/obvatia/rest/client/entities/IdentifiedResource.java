package obvatia.rest.client.entities;

/**
 * A REST resource that stands for a persistent object by its ID.
 */
public class IdentifiedResource
{
    /**
     * Stays 0 until set, and getPOFromResource passes it on unchanged.
     */
    private long ID;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }
}
