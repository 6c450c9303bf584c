package obvatia.rest.client.mappers;

import java.util.function.LongFunction;
import java.util.function.Supplier;

import obvatia.bl.PersistentObject;
import obvatia.rest.client.entities.IdentifiedResource;

/**
 * Maps a persistent object that its resource carries by ID alone; null maps to null.
 */
public abstract class IdentifiedMapper<R extends IdentifiedResource, P extends PersistentObject> implements GenericMapper<R, P>
{
    private final Supplier<R> newResource;
    private final LongFunction<P> newPO;

    /**
     * newResource makes an empty resource. newPO builds an object from an ID alone.
     */
    protected IdentifiedMapper(Supplier<R> newResource, LongFunction<P> newPO) {
        this.newResource = newResource;
        this.newPO = newPO;
    }

    public R getResourceFromPO(P po) {
        if (po == null)
            return null;
        R resource = newResource.get();
        updateResourceFromPO(resource, po);
        return resource;
    }

    /**
     * Returns a new object that holds only the ID, not a loaded one. An ID of 0 is passed on as
     * is.
     */
    public P getPOFromResource(R resource) {
        return resource == null ? null : newPO.apply(resource.getID());
    }

    @Override
    public void updateResourceFromPO(R resource, P po) {
        // Only the ID is copied, since the resource holds nothing else.
        resource.setID(po.getID());
    }

    /** The ID is the object's identity and is not copied onto an existing object. */
    @Override
    public void updatePOFromResource(P po, R resource) {
    }
}
