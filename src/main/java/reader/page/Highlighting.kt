package reader.page

/** A highlight a chapter's last page shows below its text (ContentPages.highlights); none is added yet. */
class Highlighting
