// Stand-in for the billing library's shaded Guava empty-list iterator marker (not served in this form).
package unnamed;

public final class Status2 {
}
