/*
 * Walks the element tree of an InetHtmlDocument depth-first in document order, starting below its
 * first root element, and stops at each element whose NameAttribute is the requested Swing tag or
 * the com.inet HTML.Tag of the same name. The constructor resolves both tag forms and then calls
 * search(), so a new iterator already sits on the first match. next() resumes the walk from the
 * current element. A null pointer marks the end: isValid() is false, getAttributes() returns null
 * and both offsets report 0.
 */
package com.inet.html;

import com.inet.html.css.HTML;
import com.inet.html.utils.ElementUtils;

import java.util.Enumeration;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * InetHtmlDocumentIterator iterates through all Element below a specific element 
 */
public class InetHtmlDocumentIterator extends HTMLDocument.Iterator {

  /**
   * Counterpart of the requested tag in com.inet.html.css.HTML.Tag; null when no enum constant has
   * that name.
   */
  private HTML.Tag tag;
  
  /**
   * The Swing tag exactly as passed in; getTag() reports it and search() also matches against it.
   */
  private javax.swing.text.html.HTML.Tag secondary;
  
  /** pointer to an element */
  private Element pointer;
  
  /**
   * @param doc the document to iterate
   * @param tag the tag to search for
   */
  protected InetHtmlDocumentIterator(InetHtmlDocument doc, javax.swing.text.html.HTML.Tag tag ) {
    secondary = tag;
    // The root element itself is never tested, because search() moves past it before the first
    // comparison.
    pointer = doc.getRootElements()[0];
    if(tag!=null) {
      try {
        // Example: Swing tag "b" becomes "B" and is looked up with valueOf. Locale.US keeps
        // upper-casing independent of the default locale. If the lookup fails, only the Swing tag
        // is matched.
        this.tag=HTML.Tag.valueOf(tag.toString().toUpperCase(Locale.US));
      }catch(Exception e) {
        this.tag=null;
      }
    }else this.tag=null;
    search();
  }
  /**
   * @param elem parent
   * @return next element
   */
  private Element getNextElement(Element elem) {
    // Pre-order successor. It returns the first child if there is one. Otherwise it climbs while
    // the element is the last child of its parent, then returns the next sibling. It returns null
    // once the climb passes the root.
    if(elem.getElementCount()>0) {
      return elem.getElement(0);
    }
    Element pointerP = elem.getParentElement();
    int index = ElementUtils.getChildIndex(pointerP, elem);
    // Example: after the last leaf of a paragraph it climbs to the paragraph, and if that has a
    // following sibling it returns the sibling.
    while(pointerP!=null && index==pointerP.getElementCount()-1) {
      elem=pointerP;
      pointerP = pointerP.getParentElement();
      if(pointerP == null ) {
        return null; 
      }
      index = ElementUtils.getChildIndex(pointerP, elem);
    }
    return pointerP!=null?pointerP.getElement(index+1):null;
  }

  /**
   * search for next element
   * @return the next matching element or null
   */
  private Element search() {
    // Once the iterator is exhausted, further calls do nothing.
    if(pointer == null) {
      return null;
    }
    pointer = getNextElement(pointer);
    while(pointer != null) {
      // Both tag forms are compared by identity, so the NameAttribute must be the same tag object.
      Object nameAtt=pointer.getAttributes().getAttribute(StyleConstants.NameAttribute);
      if((tag != null && nameAtt == tag) || nameAtt == secondary) {
        return pointer;
      }
      // loop through the subtree
      pointer = getNextElement(pointer);
    }
    return null;
  }
  
  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#getAttributes()
   */
  @Override
  public AttributeSet getAttributes() {
    if(pointer == null){
      return null;
    }
    // Builds a fresh set and leaves the element's own attributes untouched.
    AttributeSet origAttributes=pointer.getAttributes();
    SimpleAttributeSet set=new SimpleAttributeSet();
    Enumeration<?> names=origAttributes.getAttributeNames();
    while(names.hasMoreElements()) {
      Object name = names.nextElement();
      // Each com.inet HTML.Attribute key is also entered under the Swing HTML.Attribute of the
      // same name, so callers that use Swing keys find the values. Names with no Swing equivalent
      // are only copied in their original form.
      if(name instanceof HTML.Attribute){  
        javax.swing.text.html.HTML.Attribute oldAtt=javax.swing.text.html.HTML.getAttributeKey(name.toString());
        if(oldAtt != null) {
          set.addAttribute(oldAtt,origAttributes.getAttribute(name));
        }
      }
    }
    // The original keys are added afterwards, so the result contains both the original and the
    // Swing forms.
    set.addAttributes(origAttributes);
    return set;
  }

  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#getEndOffset()
   */
  @Override
  public int getEndOffset() {
    return pointer!=null?pointer.getEndOffset():0;
  }
  
  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#getStartOffset()
   */
  @Override
  public int getStartOffset() {
    return pointer!=null?pointer.getStartOffset():0;
  }

  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#getTag()
   */
  @Override
  public javax.swing.text.html.HTML.Tag getTag() {
    // This is the tag given at construction, not the matched element's NameAttribute.
    return secondary;
  }
  
  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#isValid()
   */
  @Override
  public boolean isValid() {
    return pointer!= null;
  }
  
  /**
   * @see javax.swing.text.html.HTMLDocument.Iterator#next()
   */
  @Override
  public void next() {
    search();
  }

}
