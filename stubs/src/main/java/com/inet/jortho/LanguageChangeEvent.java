/*
 * STAND-IN: the spell checker library of the editor's maker cannot be had here (see
 * LanguageChangeListener). The event of a language change.
 */
package com.inet.jortho;

public class LanguageChangeEvent {
}
