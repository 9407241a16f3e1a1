// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served): ConstraintLayout with refs,
// guidelines, start/end/top/bottom links with margins, bias and Dimension, laid out with compose ui's Layout.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimension private constructor(internal val kind: Int, internal val value: Float = 0f) {
    companion object {
        val fillToConstraints = Dimension(1)
        val wrapContent = Dimension(0)
        val matchParent = Dimension(2)
        fun value(dp: Dp) = Dimension(3, dp.value)
        fun percent(percent: Float) = Dimension(4, percent)
        /** "w:h" (or a plain number, width over height), this side computed from the other */
        fun ratio(ratio: String): Dimension {
            val parts = ratio.split(':')
            val r = if (parts.size == 2) parts[0].toFloat() / parts[1].toFloat() else ratio.toFloat()
            return Dimension(5, r)
        }
    }
}

/** One edge: of the parent, of a child or a guideline. */
class Anchor internal constructor(internal val ref: ConstrainedLayoutReference?, internal val edge: Int, internal val guide: Guideline? = null)

class Guideline internal constructor(internal val vertical: Boolean, internal val fraction: Float, internal val offset: Dp)

open class ConstrainedLayoutReference(internal val id: Any) {
    val start = Anchor(this, 0)
    val end = Anchor(this, 1)
    val top = Anchor(this, 2)
    val bottom = Anchor(this, 3)
}

class Link internal constructor(val anchor: Anchor, val margin: Dp)

class LinkSide internal constructor() {
    internal var link: Link? = null
    /**
     * goneMargin is ignored here, while the real linkTo applies it when the linked target is gone.
     */
    fun linkTo(anchor: Anchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        link = Link(anchor, margin)
    }
}

class ConstrainScope internal constructor(internal val ref: ConstrainedLayoutReference) {
    val parent = ConstrainedLayoutReference(PARENT)
    val start = LinkSide()
    val end = LinkSide()
    val top = LinkSide()
    val bottom = LinkSide()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    var horizontalBias: Float = 0.5f
    var verticalBias: Float = 0.5f
    // chain weights of the real API; this stand-in lays out no chains, so nothing reads them
    var horizontalChainWeight: Float = Float.NaN
    var verticalChainWeight: Float = Float.NaN

    fun linkTo(start: Anchor, end: Anchor, startMargin: Dp = 0.dp, endMargin: Dp = 0.dp, bias: Float = 0.5f) {
        this.start.linkTo(start, startMargin); this.end.linkTo(end, endMargin); horizontalBias = bias
    }

    fun centerHorizontallyTo(other: ConstrainedLayoutReference) = linkTo(other.start, other.end)

    fun centerVerticallyTo(other: ConstrainedLayoutReference) {
        top.linkTo(other.top); bottom.linkTo(other.bottom)
    }

    fun centerTo(other: ConstrainedLayoutReference) {
        centerHorizontallyTo(other); centerVerticallyTo(other)
    }
}

internal val PARENT = Any()
private const val MISSING = Int.MIN_VALUE

class ConstraintLayoutScope internal constructor() {
    private var count = 0
    internal val guidelines = mutableListOf<Guideline>()

    fun createRef() = ConstrainedLayoutReference(count++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
        operator fun component1() = scope.createRef()
        operator fun component2() = scope.createRef()
        operator fun component3() = scope.createRef()
        operator fun component4() = scope.createRef()
        operator fun component5() = scope.createRef()
        operator fun component6() = scope.createRef()
        operator fun component7() = scope.createRef()
        operator fun component8() = scope.createRef()
        operator fun component9() = scope.createRef()
        operator fun component10() = scope.createRef()
        operator fun component11() = scope.createRef()
        operator fun component12() = scope.createRef()
        operator fun component13() = scope.createRef()
        operator fun component14() = scope.createRef()
        operator fun component15() = scope.createRef()
        operator fun component16() = scope.createRef()
    }

    private fun guide(vertical: Boolean, fraction: Float, offset: Dp): Anchor {
        val g = Guideline(vertical, fraction, offset)
        guidelines.add(g)
        return Anchor(null, if (vertical) 0 else 2, g)
    }

    fun createGuidelineFromStart(offset: Dp) = guide(true, 0f, offset)
    fun createGuidelineFromStart(fraction: Float) = guide(true, fraction, 0.dp)
    fun createGuidelineFromTop(offset: Dp) = guide(false, 0f, offset)
    fun createGuidelineFromTop(fraction: Float) = guide(false, fraction, 0.dp)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainData(ConstrainScope(ref).apply(constrainBlock)))
}

private class ConstrainData(val scope: ConstrainScope) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = scope
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val solver = Solver(this, measurables, constraints)
        // first pass measures (each child once) against the fixed sides; the second only places
        solver.solve(if (constraints.hasBoundedWidth) constraints.maxWidth else 0, if (constraints.hasFixedHeight) constraints.maxHeight else 0)
        val w = if (constraints.hasBoundedWidth) constraints.maxWidth else solver.extent(true).coerceIn(constraints.minWidth, constraints.maxWidth)
        val h = if (constraints.hasFixedHeight) constraints.maxHeight else solver.extent(false).coerceIn(constraints.minHeight, constraints.maxHeight)
        solver.solve(w, h)
        layout(w, h) {
            solver.placeables.forEachIndexed { i, p -> p?.place(solver.x[i], solver.y[i]) }
        }
    }
}

/** Measures and places the children: each axis from its links, in as many rounds as the links need. */
private class Solver(val density: Density, val measurables: List<Measurable>, val constraints: Constraints) {
    val n = measurables.size
    val scopes = measurables.map { it.parentData as? ConstrainScope }
    val placeables = arrayOfNulls<Placeable>(n)
    val x = IntArray(n)
    val y = IntArray(n)
    private val index = HashMap<Any, Int>().apply { scopes.forEachIndexed { i, s -> if (s != null) put(s.ref.id, i) } }
    private var pw = 0
    private var ph = 0

    fun extent(horizontal: Boolean): Int {
        var max = 0
        for (i in 0 until n) {
            val p = placeables[i] ?: continue
            max = maxOf(max, if (horizontal) x[i] + p.width else y[i] + p.height, if (horizontal) p.width else p.height)
        }
        return max
    }

    private fun px(dp: Dp) = with(density) { dp.roundToPx() }

    /** position of an anchor, or null while the child it names is not placed yet */
    private fun pos(a: Anchor, done: BooleanArray): Int? {
        a.guide?.let { g -> return (if (g.vertical) pw else ph).times(g.fraction).toInt() + px(g.offset) }
        val ref = a.ref ?: return 0
        if (ref.id === PARENT) return when (a.edge) { 0, 2 -> 0; 1 -> pw; else -> ph }
        val i = index[ref.id] ?: return 0
        if (!done[i]) return null
        val p = placeables[i]!!
        return when (a.edge) { 0 -> x[i]; 1 -> x[i] + p.width; 2 -> y[i]; else -> y[i] + p.height }
    }

    fun solve(width: Int, height: Int) {
        pw = width; ph = height
        val done = BooleanArray(n)
        for (round in 0..n) {
            for (i in 0 until n) {
                if (done[i]) continue
                val s = scopes[i]
                if (s == null) {
                    placeables[i] = placeables[i] ?: measurables[i].measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight))
                    x[i] = 0; y[i] = 0; done[i] = true; continue
                }
                val sp = resolve(s.start.link, done)
                val ep = resolve(s.end.link, done)
                val tp = resolve(s.top.link, done)
                val bp = resolve(s.bottom.link, done)
                if (sp == MISSING || ep == MISSING || tp == MISSING || bp == MISSING) continue
                place(i, s, sp, ep, tp, bp)
                done[i] = true
            }
        }
        // children whose links never resolved (a cycle) still get measured at the origin
        for (i in 0 until n) if (placeables[i] == null) placeables[i] = measurables[i].measure(Constraints())
    }

    /** null: no link; MISSING: the child it names is not placed yet */
    private fun resolve(link: Link?, done: BooleanArray): Int? = if (link == null) null else pos(link.anchor, done) ?: MISSING

    private fun size(d: Dimension, lo: Int?, hi: Int?, parent: Int): Int? = when (d.kind) {
        1 -> if (lo != null && hi != null) maxOf(hi - lo, 0) else null
        2 -> parent
        3 -> px(Dp(d.value))
        4 -> (parent * d.value).toInt()
        else -> null
    }

    private fun place(i: Int, s: ConstrainScope, sp: Int?, ep: Int?, tp: Int?, bp: Int?) {
        val sm = s.start.link?.let { px(it.margin) } ?: 0
        val em = s.end.link?.let { px(it.margin) } ?: 0
        val tm = s.top.link?.let { px(it.margin) } ?: 0
        val bm = s.bottom.link?.let { px(it.margin) } ?: 0
        var w = size(s.width, sp?.plus(sm), ep?.minus(em), pw)
        var h = size(s.height, tp?.plus(tm), bp?.minus(bm), ph)
        if (s.width.kind == 5 && h != null) w = (h * s.width.value).toInt()
        if (s.height.kind == 5 && w != null) h = (w / s.height.value).toInt()
        // Here a wrapContent child is capped at the parent width when that width is known, whereas
        // the real wrapContent may exceed the constraints. preferredWrapContent, the real bounded
        // variant, has no counterpart here.
        val p = placeables[i] ?: measurables[i].measure(
            Constraints(
                minWidth = w ?: 0, maxWidth = w ?: if (pw > 0) pw else Constraints.Infinity,
                minHeight = h ?: 0, maxHeight = h ?: Constraints.Infinity
            )
        )
        placeables[i] = p
        // Start and end map to left and right in every layout direction, while the real
        // ConstraintLayout swaps them in right-to-left layouts. Guidelines from start likewise
        // always count from the left here.
        x[i] = axis(sp, ep, sm, em, p.width, s.horizontalBias)
        y[i] = axis(tp, bp, tm, bm, p.height, s.verticalBias)
    }

    private fun axis(lo: Int?, hi: Int?, lm: Int, hm: Int, size: Int, bias: Float): Int = when {
        lo != null && hi != null -> lo + lm + ((hi - hm - (lo + lm) - size) * bias).toInt()
        lo != null -> lo + lm
        hi != null -> hi - hm - size
        else -> 0
    }
}
