package com.meltelix;

/**
 * Opens the website of the "powered by" line: the address that the clicked text view of the about
 * dialog shows.
 */
class OpenPoweredByWebsiteClickListener extends OpenTechWebsiteClickListener
{
}
