package scanner;

/**
 * Scans camera frames for a card.
 */
public interface Scanner {
}
