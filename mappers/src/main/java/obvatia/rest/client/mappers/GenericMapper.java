package obvatia.rest.client.mappers;

import obvatia.exceptions.ServerArchipelException;

/**
 * Copies the fields of a persistent object (P) to its REST resource (R) and back.
 */
public interface GenericMapper<R, P>
{
    /**
     * Fills a resource the caller has already created.
     */
    void updateResourceFromPO(R resource, P po) throws ServerArchipelException;

    /**
     * Writes onto an existing object.
     */
    void updatePOFromResource(P po, R resource) throws ServerArchipelException;
}
