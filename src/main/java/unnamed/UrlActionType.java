/*
 * The constants carry no fields or behaviour of their own.
 */
package unnamed;

/**
 * The kind of in-app link a web page followed.
 */
public enum UrlActionType {
	ACTION, ACTIONGROUP, ACTIONITEM, ACTIONITEMS
}
