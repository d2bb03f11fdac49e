package com.meltelix;

/**
 * Opens the author's website: the address that the clicked text view of the about dialog shows.
 */
class OpenAuthorWebsiteClickListener extends OpenTechWebsiteClickListener
{
}
