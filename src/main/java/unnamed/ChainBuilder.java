/*
 * Gathers a run of child widgets of a LayoutEngine into one line, a row when orientation is 0 and
 * a column otherwise, then measures the line and connects the widgets' anchors into a chain. A
 * caller sets the line up through the constructor or configure. It then passes widgets in order to
 * addView, which builds running sizes and picks headView. It may call distributeMatchSize to give
 * match-constraint widgets a share of space and re-measure them. It finishes with
 * applyChainConstraints. The later passes keep no reference to the added widgets: they re-read
 * them from layout.children, starting at firstIndex, for viewCount entries, so those slots must
 * hold the same widgets in the same order.
 */
package unnamed;

public final class ChainBuilder {
    /**
     * Engine that supplies the children, measurement, spacing, padding, chain styles and biases
     * used by every method here.
     */
    public final LayoutEngine layout;
    /**
     * For a row, the sum of main sizes plus one spacing after each visible widget; for a column,
     * the main size of headView.
     */
    public int mainSize;
    /**
     * For a row, the cross size of headView; for a column, the sum of cross sizes plus one spacing
     * after each visible widget.
     */
    public int crossSize;
    /**
     * Widget with the largest cross size in a row, or the largest main size in a column. The
     * comparison is strict, so the earliest of equal sizes is kept.
     */
    public ConstraintWidget headView;
    public int maxSize;
    public int viewCount;
    /**
     * Number of added widgets whose dimension behaviour along the line is 3. Each of them added 0
     * to the running sum, and distributeMatchSize divides by this count.
     */
    public int matchCount;
    public int paddingTop;
    public int paddingBottom;
    public int startMargin;
    public int endMargin;
    /**
     * 0 means a row; any other value is treated as a column.
     */
    public int orientation;
    /**
     * Index in layout.children of this line's first widget; every pass reads children starting
     * here.
     */
    public int firstIndex;
    public int measureSpec;
    public ConstraintAnchor topAnchor;
    public ConstraintAnchor bottomAnchor;
    public ConstraintAnchor leftAnchor;
    public ConstraintAnchor rightAnchor;

    public ChainBuilder(LayoutEngine engine, int orientation, ConstraintAnchor left,
               ConstraintAnchor top, ConstraintAnchor right, ConstraintAnchor bottom,
               int measureSpec) {
        this.mainSize = 0;
        this.crossSize = 0;
        this.headView = null;
        this.maxSize = 0;
        this.viewCount = 0;
        this.matchCount = 0;
        this.paddingTop = 0;
        this.paddingBottom = 0;
        this.startMargin = 0;
        this.endMargin = 0;
        this.orientation = 0;
        this.firstIndex = 0;
        this.measureSpec = 0;
        this.layout = engine;
        this.headView = null;
        this.maxSize = 0;
        this.mainSize = 0;
        this.crossSize = 0;
        this.firstIndex = 0;
        this.viewCount = 0;
        this.matchCount = 0;
        this.orientation = orientation;
        this.leftAnchor = left;
        this.topAnchor = top;
        this.rightAnchor = right;
        this.bottomAnchor = bottom;
        // Margins and paddings start out as the engine's padding; configure can replace them
        // later.
        this.startMargin = engine.paddingStart;
        this.paddingTop = engine.paddingTop;
        this.endMargin = engine.paddingEnd;
        this.paddingBottom = engine.paddingBottom;
        this.measureSpec = measureSpec;
    }

    /**
     * Example: visible widths 40 and 60 with horizontalSpacing 8 leave mainSize at 40+8+60+8 =
     * 116, and this returns 108. For a column, mainSize is already a single widget's size, so
     * nothing is subtracted.
     */
    public final int getMainSize() {
        if (this.orientation == 0) {
            // The spacing after the last widget is not part of the row
            return this.mainSize - this.layout.horizontalSpacing;
        }
        return this.mainSize;
    }

    /**
     * Column counterpart of getMainSize: cross sizes 20 and 30 with verticalSpacing 5 store 60,
     * and this returns 55. For a row, crossSize is returned unchanged.
     */
    public final int getCrossSize() {
        if (this.orientation == 1) {
            return this.crossSize - this.layout.verticalSpacing;
        }
        return this.crossSize;
    }

    /**
     * Rebinds the anchors, margins and measureSpec. Unlike the constructor, it leaves sizes,
     * counts, headView and firstIndex as they are.
     */
    public final void configure(int orientation, ConstraintAnchor left, ConstraintAnchor top,
                   ConstraintAnchor right, ConstraintAnchor bottom, int startMargin, int paddingTop,
                   int endMargin, int paddingBottom, int measureSpec) {
        this.orientation = orientation;
        this.leftAnchor = left;
        this.topAnchor = top;
        this.rightAnchor = right;
        this.bottomAnchor = bottom;
        this.startMargin = startMargin;
        this.paddingTop = paddingTop;
        this.endMargin = endMargin;
        this.paddingBottom = paddingBottom;
        this.measureSpec = measureSpec;
    }

    /**
     * Measures child through layout with measureSpec, folds it into the totals and increments
     * viewCount. The widget itself is kept only if it becomes headView, so children must be added
     * in the order they sit in layout.children.
     */
    public final void addView(ConstraintWidget child) {
        int mainSize;
        int crossSize;
        int spacing;
        LayoutEngine engine;
        if (this.orientation == 0) {
            mainSize = this.layout.measureMainSize(child, this.measureSpec);
            // Match-constraint widgets are sized later in distributeMatchSize
            if (child.dimensionBehaviours[0] == 3) {
                ++this.matchCount;
                mainSize = 0;
            }

            engine = this.layout;
            spacing = engine.horizontalSpacing;
            // A widget with visibility 8 adds no spacing. crossSize briefly holds that spacing and
            // is then reused for the measured cross size.
            crossSize = child.visibility != 8 ? spacing : 0;
            this.mainSize += mainSize + crossSize;
            crossSize = this.layout.measureCrossSize(child, this.measureSpec);
            // Example: cross sizes 30, 50 and 50 make the second widget the head, with maxSize and
            // crossSize both 50.
            if (this.headView == null || this.maxSize < crossSize) {
                this.headView = child;
                this.maxSize = crossSize;
                this.crossSize = crossSize;
            }

        } else {
            mainSize = this.layout.measureMainSize(child, this.measureSpec);
            // The cross size is measured before the match check, so for a match-constraint widget
            // the 0 replaces a real measurement when summing along the column.
            crossSize = this.layout.measureCrossSize(child, this.measureSpec);
            if (child.dimensionBehaviours[1] == 3) {
                ++this.matchCount;
                crossSize = 0;
            }

            engine = this.layout;
            spacing = engine.verticalSpacing;
            int crossSpacing = child.visibility != 8 ? spacing : 0;
            this.crossSize += crossSize + crossSpacing;
            // In a column, headView follows the widest main size, which also becomes mainSize.
            if (this.headView == null || this.maxSize < mainSize) {
                this.headView = child;
                this.maxSize = mainSize;
                this.mainSize = mainSize;
            }

        }
        ++this.viewCount;
    }

    /**
     * Splits totalSize evenly among the match-constraint widgets, re-measures them at that size,
     * then rebuilds every total from scratch. Integer division drops the remainder: 100 over 3
     * widgets gives 33 each, with 1 left unassigned. With matchCount 0 the method returns without
     * changing anything, which also avoids a division by zero.
     */
    public final void distributeMatchSize(int totalSize) {
        if (this.matchCount != 0) {
            int count = this.viewCount;
            int sizePerMatch = totalSize / this.matchCount;

            int index;
            // The loop stops once firstIndex + index reaches layout.childCount, so a line that
            // runs past the stored children is handled only in part.
            for (index = 0; index < count && this.firstIndex + index < this.layout.childCount; ++index) {
                ConstraintWidget child = this.layout.children[this.firstIndex + index];
                if (this.orientation == 0) {
                    if (child != null) {
                        int[] behaviours = child.dimensionBehaviours;
                        // Widgets whose horizontalMatchState is not 0 keep their size here. They
                        // were still counted in matchCount, so they shrink every other widget's
                        // share.
                        if (behaviours[0] == 3 && child.horizontalMatchState == 0) {
                            // Behaviour 1 with the computed share sets the width, while the height
                            // keeps its own behaviour and current value.
                            this.layout.measureWidget(1, sizePerMatch, behaviours[1], child.getHeight(), child);
                        }
                    }
                } else if (child != null) {
                    int[] behaviours = child.dimensionBehaviours;
                    if (behaviours[1] == 3 && child.verticalMatchState == 0) {
                        this.layout.measureWidget(behaviours[0], child.getWidth(), 1, sizePerMatch, child);
                    }
                }
            }

            // Totals are reset because the new widths change the sum and can change which widget
            // is largest.
            this.mainSize = 0;
            this.crossSize = 0;
            this.headView = null;
            this.maxSize = 0;

            for (index = 0; index < count && this.firstIndex + index < this.layout.childCount; ++index) {
                ConstraintWidget child = this.layout.children[this.firstIndex + index];
                int width;
                int height;
                int crossSizeCandidate;
                int spacing;
                if (this.orientation == 0) {
                    // Rows take the widget's current width instead of calling measureMainSize, so
                    // the width assigned in the first loop is what gets summed.
                    width = child.getWidth();
                    int horizontalSpacing = this.layout.horizontalSpacing;
                    spacing = child.visibility != 8 ? horizontalSpacing : 0;
                    this.mainSize += width + spacing;
                    crossSizeCandidate = this.layout.measureCrossSize(child, this.measureSpec);
                    if (this.headView == null || this.maxSize < crossSizeCandidate) {
                        this.headView = child;
                        this.maxSize = crossSizeCandidate;
                        this.crossSize = crossSizeCandidate;
                    }
                } else {
                    // Columns measure again through layout, which picks up the heights assigned in
                    // the first loop.
                    width = this.layout.measureMainSize(child, this.measureSpec);
                    height = this.layout.measureCrossSize(child, this.measureSpec);
                    int verticalSpacing = this.layout.verticalSpacing;
                    spacing = child.visibility != 8 ? verticalSpacing : 0;
                    this.crossSize += height + spacing;
                    if (this.headView == null || this.maxSize < width) {
                        this.headView = child;
                        this.maxSize = width;
                        this.mainSize = width;
                    }
                }
            }
        }
    }

    /**
     * Clears and then rebuilds the anchor connections of this line's widgets. When count is above
     * 0, the head gets one extra spacing on its leading edge and the widget that owns the leading
     * anchor is linked back to it. outflag also ties the head's far edge to bottomAnchor or
     * rightAnchor and enables the last-style overrides. tvFlag reverses the chain order for rows
     * and swaps sides for columns.
     */
    public final void applyChainConstraints(int count, boolean tvFlag, boolean outflag) {
        int index;
        for (index = 0; index < this.viewCount && this.firstIndex + index < this.layout.childCount; ++index) {
            ConstraintWidget child = this.layout.children[this.firstIndex + index];
            if (child != null) {
                // Every widget's anchors are reset first, so no connection from an earlier pass
                // survives into the new chain.
                child.resetAnchors();
            }
        }

        // An empty line, or one with no head, gets no connections beyond the reset.
        if (this.viewCount != 0 && this.headView != null) {
            // True only when outflag is set and count is 0. In that case, stretched widgets pin to
            // the line's own outer anchors instead of to the head.
            boolean hasChild = outflag && count == 0;
            index = -1;
            int lastVisibleIndex = -1;

            // Find the first and last visible widgets in chain order
            for (int i = 0; i < this.viewCount; ++i) {
                // Example with viewCount 4 and tvFlag set: i = 0..3 visits positions 3, 2, 1, 0.
                // index and lastVisibleIndex record i, the chain order, and a widget counts as
                // visible when its visibility is 0.
                int position = tvFlag ? this.viewCount - 1 - i : i;
                if (this.firstIndex + position >= this.layout.childCount) {
                    break;
                }
                if (this.layout.children[this.firstIndex + position].visibility == 0) {
                    if (index == -1) {
                        index = i;
                    }

                    lastVisibleIndex = i;
                }
            }

            // Row: the head's top and bottom set the row's vertical extent, and the other widgets
            // align to them.
            if (this.orientation == 0) {
                ConstraintWidget head = this.headView;
                head.verticalChainStyle = this.layout.verticalHeadStyle;
                ConstraintAnchor bottom = head.bottom;
                ConstraintAnchor top = head.top;
                // Example: paddingTop 4, verticalSpacing 8 and count 2 give a top margin of 12.
                int topMargin = count > 0 ? this.paddingTop + this.layout.verticalSpacing : this.paddingTop;
                top.connect(this.topAnchor, topMargin);

                if (outflag) {
                    bottom.connect(this.bottomAnchor, this.paddingBottom);
                }

                if (count > 0) {
                    // Links the widget that owns topAnchor back to the head, so the connection
                    // runs in both directions.
                    this.topAnchor.owner.bottom.connect(top, 0);
                }

                // Widget the others align their baseline to
                ConstraintWidget baselineTarget;
                // With horizontalChainStyle 3 and an unweighted head, the first weighted widget in
                // chain order becomes the target. If the head is weighted, the style is different
                // or no widget is weighted, the head is used.
                findBaseline: {
                    if (this.layout.horizontalChainStyle == 3 && !head.weighted) {
                        for (int i = 0; i < this.viewCount; ++i) {
                            int position = tvFlag ? this.viewCount - 1 - i : i;
                            if (this.firstIndex + position >= this.layout.childCount) {
                                break;
                            }

                            baselineTarget = this.layout.children[this.firstIndex + position];
                            if (baselineTarget.weighted) {
                                break findBaseline;
                            }
                        }
                    }

                    baselineTarget = head;
                }

                ConstraintWidget previous = null;
                for (int i = 0; i < this.viewCount; ++i) {
                    int position = tvFlag ? this.viewCount - 1 - i : i;
                    if (this.firstIndex + position >= this.layout.childCount) {
                        // A position past layout.childCount ends the whole method, so the
                        // remaining widgets get no connections.
                        return;
                    }

                    ConstraintWidget child = this.layout.children[this.firstIndex + position];
                    if (i == 0) {
                        // The first widget in chain order attaches to leftAnchor; when tvFlag is
                        // set, that is the last stored widget.
                        child.connect(child.left, this.leftAnchor, this.startMargin);
                    }

                    // Storage position 0 gets the chain style and bias. The horizontalFirst values
                    // win when firstIndex is 0; otherwise the horizontalLast values apply when
                    // outflag is set; otherwise the head values are used. A style of -1 skips that
                    // override.
                    if (position == 0) {
                        int style = this.layout.horizontalHeadStyle;
                        float bias = this.layout.horizontalHeadBias;
                        if (this.firstIndex == 0 && this.layout.horizontalFirstStyle != -1) {
                            style = this.layout.horizontalFirstStyle;
                            bias = this.layout.horizontalFirstBias;
                        } else if (outflag && this.layout.horizontalLastStyle != -1) {
                            style = this.layout.horizontalLastStyle;
                            bias = this.layout.horizontalLastBias;
                        }

                        child.horizontalChainStyle = style;
                        child.horizontalBias = bias;
                    }

                    if (i == this.viewCount - 1) {
                        child.connect(child.right, this.rightAnchor, this.endMargin);
                    }

                    // Neighbours are linked both ways with horizontalSpacing. Example: four
                    // widgets where only 1 and 2 have visibility 0 give index 1 and
                    // lastVisibleIndex 2. Widget 1's left margin becomes startMargin, and at i =
                    // 3, widget 2's right margin becomes endMargin.
                    if (previous != null) {
                        ConstraintAnchor previousRight = previous.right;
                        ConstraintAnchor left = child.left;
                        left.connect(previousRight, this.layout.horizontalSpacing);
                        if (i == index && left.isConnected()) {
                            left.margin = this.startMargin;
                        }

                        previousRight.connect(left, 0);
                        if (i == lastVisibleIndex + 1 && previousRight.isConnected()) {
                            previousRight.margin = this.endMargin;
                        }
                    }

                    // Vertical alignment of non-head widgets. Style 0 aligns to the head's top,
                    // and 1 to its bottom. Style 3 aligns to the baseline target when both that
                    // target and the child are weighted. Any other value, including 3 when that
                    // test fails, stretches the widget between the head's top and bottom, or
                    // between the line's own anchors with paddings when hasChild is true.
                    if (child != head) {
                        int align = this.layout.horizontalChainStyle;
                        if (align == 3 && baselineTarget.weighted && child != baselineTarget && child.weighted) {
                            child.baseline.connect(baselineTarget.baseline, 0);
                        } else if (align != 0) {
                            if (align != 1) {
                                if (hasChild) {
                                    child.top.connect(this.topAnchor, this.paddingTop);
                                    child.bottom.connect(this.bottomAnchor, this.paddingBottom);
                                } else {
                                    child.top.connect(top, 0);
                                    child.bottom.connect(bottom, 0);
                                }
                            } else {
                                child.bottom.connect(bottom, 0);
                            }
                        } else {
                            child.top.connect(top, 0);
                        }
                    }

                    previous = child;
                }
                return;
            } else {
                // Column: the head's left and right set the column's width, and the other widgets
                // align to them.
                ConstraintWidget head = this.headView;
                head.horizontalChainStyle = this.layout.horizontalHeadStyle;
                ConstraintAnchor left = head.left;
                ConstraintAnchor right = head.right;
                int leftMargin = this.startMargin;
                if (count > 0) {
                    leftMargin += this.layout.horizontalSpacing;
                }

                // With tvFlag the head is anchored from the right. Its right edge takes the
                // spacing-adjusted leftMargin, its left edge takes endMargin, and the back link
                // goes to the owner of rightAnchor.
                if (tvFlag) {
                    right.connect(this.rightAnchor, leftMargin);
                    if (outflag) {
                        left.connect(this.leftAnchor, this.endMargin);
                    }

                    if (count > 0) {
                        this.rightAnchor.owner.left.connect(right, 0);
                    }
                } else {
                    left.connect(this.leftAnchor, leftMargin);
                    if (outflag) {
                        right.connect(this.rightAnchor, this.endMargin);
                    }

                    if (count > 0) {
                        this.leftAnchor.owner.right.connect(left, 0);
                    }
                }

                ConstraintWidget previous = null;
                // Columns always walk in storage order; tvFlag only changes the horizontal
                // alignment.
                for (int i = 0; i < this.viewCount; ++i) {
                    if (this.firstIndex + i >= this.layout.childCount) {
                        return;
                    }

                    ConstraintWidget child = this.layout.children[this.firstIndex + i];
                    if (i == 0) {
                        // The first widget attaches to topAnchor and takes the vertical chain
                        // style and bias, chosen with the same precedence as in rows.
                        child.connect(child.top, this.topAnchor, this.paddingTop);
                        int style = this.layout.verticalHeadStyle;
                        float bias = this.layout.verticalHeadBias;
                        if (this.firstIndex == 0 && this.layout.verticalFirstStyle != -1) {
                            bias = this.layout.verticalFirstBias;
                            style = this.layout.verticalFirstStyle;
                        } else if (outflag && this.layout.verticalLastStyle != -1) {
                            bias = this.layout.verticalLastBias;
                            style = this.layout.verticalLastStyle;
                        }

                        child.verticalChainStyle = style;
                        child.verticalBias = bias;
                    }

                    if (i == this.viewCount - 1) {
                        child.connect(child.bottom, this.bottomAnchor, this.paddingBottom);
                    }

                    // Linking works as in rows, using verticalSpacing, with paddingTop applied at
                    // the first visible widget and paddingBottom after the last visible one.
                    if (previous != null) {
                        ConstraintAnchor previousBottom = previous.bottom;
                        ConstraintAnchor top = child.top;
                        top.connect(previousBottom, this.layout.verticalSpacing);
                        if (i == index && top.isConnected()) {
                            top.margin = this.paddingTop;
                        }

                        previousBottom.connect(top, 0);
                        if (i == lastVisibleIndex + 1 && previousBottom.isConnected()) {
                            previousBottom.margin = this.paddingBottom;
                        }
                    }

                    // Horizontal alignment of non-head widgets by verticalChainStyle. Without
                    // tvFlag, 0 aligns left, 1 aligns right and 2 stretches, to the line's anchors
                    // when hasChild is true. With tvFlag, 0 and 1 swap sides and 2 stretches to
                    // the head. Any other value leaves the widget without a horizontal alignment.
                    if (child != head) {
                        int align = this.layout.verticalChainStyle;
                        if (tvFlag) {
                            if (align != 0) {
                                if (align != 1) {
                                    if (align == 2) {
                                        child.left.connect(left, 0);
                                        child.right.connect(right, 0);
                                    }
                                } else {
                                    child.left.connect(left, 0);
                                }
                            } else {
                                child.right.connect(right, 0);
                            }
                        } else {
                            if (align != 0) {
                                if (align != 1) {
                                    if (align == 2) {
                                        if (hasChild) {
                                            child.left.connect(this.leftAnchor, this.startMargin);
                                            child.right.connect(this.rightAnchor, this.endMargin);
                                        } else {
                                            child.left.connect(left, 0);
                                            child.right.connect(right, 0);
                                        }
                                    }
                                } else {
                                    child.right.connect(right, 0);
                                }
                            } else {
                                child.left.connect(left, 0);
                            }
                        }
                    }

                    previous = child;
                }
                return;
            }
        }
    }
}
