/*
 * Empty public class with no fields or methods, so its instances carry no data.
 */
package com.ralrevel.home.ui.widget;

public class FavoriteEvent {

}
