/*
 * Empty model class with no fields or methods; it holds no data.
 */
package com.app.montessori.models;

public class AlbumModel {
}
