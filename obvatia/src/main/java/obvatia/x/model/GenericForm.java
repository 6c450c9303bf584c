package obvatia.x.model;

import obvatia.bl.applicationaccess.webX.IWebDialog;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The model behind a dialog: the object it edits and whether its values changed.
 */
public abstract class GenericForm<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One logger, named after GenericForm, is shared by every subclass.
	 */
	protected static final Logger logger = LogManager.getLogger(GenericForm.class);

	/**
	 * Subclasses set and read this flag themselves. This class never touches it.
	 */
	protected boolean valuesChanged;

	private T currentObject;

	public T getCurrentObject() {
		return currentObject;
	}

	public void setCurrentObject(T currentObject) {
		this.currentObject = currentObject;
	}

	/**
	 * @return the dialog whose licence gives access to this form
	 */
	public abstract IWebDialog getLicenseDialogCode();
}
