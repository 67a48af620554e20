package com.elvotro.group.diwaneghalib;

/**
 * One poem in the search results; it holds what a list row holds.
 */
public class SRModel extends PLModel {
}
