package obvatia.bl.applicationaccess.webX;

/**
 * A dialog of a web client, named by the licence that grants access to it.
 */
public interface IWebDialog
{
}
