// Stand-in for androidx.compose.material (not served): Text, Surface, Scaffold, Icon, Button, ButtonDefaults,
// CircularProgressIndicator and MaterialTheme with Colors/Typography/Shapes, drawn with compose foundation.
package androidx.compose.material

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val background: Color,
    val surface: Color,
    val onPrimary: Color,
    val onBackground: Color,
    val isLight: Boolean
)

fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    background: Color = Color.White,
    surface: Color = Color.White,
    onPrimary: Color = Color.White,
    onBackground: Color = Color.Black
): Colors = Colors(primary, primaryVariant, secondary, background, surface, onPrimary, onBackground, true)

fun darkColors(
    primary: Color = Color(0xFFBB86FC),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    background: Color = Color(0xFF121212),
    surface: Color = Color(0xFF121212),
    onPrimary: Color = Color.Black,
    onBackground: Color = Color.White
): Colors = Colors(primary, primaryVariant, secondary, background, surface, onPrimary, onBackground, false)

/**
 * Only four text styles exist here, and they lack the letter spacing that the real Material body1,
 * body2, button and caption styles carry.
 */
@Immutable
class Typography(
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val body2: TextStyle = TextStyle(fontSize = 14.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp)
)

@Immutable
class Shapes(
    val small: Shape = RoundedCornerShape(4.dp),
    val medium: Shape = RoundedCornerShape(4.dp),
    val large: Shape = RoundedCornerShape(0.dp)
)

private val LocalColors = staticCompositionLocalOf { lightColors() }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }
private val LocalContentColor = staticCompositionLocalOf { Color.Black }

object MaterialTheme {
    val colors: Colors
        @Composable get() = LocalColors.current
    val typography: Typography
        @Composable get() = LocalTypography.current
    val shapes: Shapes
        @Composable get() = LocalShapes.current
}

@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // Unlike the real MaterialTheme, this one also sets the content color to onBackground, and it
    // provides no LocalTextStyle.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalContentColor provides colors.onBackground,
        content = content
    )
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = MaterialTheme.typography.body1
) {
    // The fallback content color is used at full opacity, where the real Text applies
    // LocalContentAlpha. The style defaults to body1 directly instead of reading LocalTextStyle.
    val textColor = if (color != Color.Unspecified) color
    else if (style.color != Color.Unspecified) style.color else LocalContentColor.current
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(
            TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = textAlign ?: TextAlign.Unspecified,
                lineHeight = lineHeight
            )
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = MaterialTheme.typography.body1
) {
    val textColor = if (color != Color.Unspecified) color
    else if (style.color != Color.Unspecified) style.color else LocalContentColor.current
    BasicText(text = text, modifier = modifier, style = style.merge(TextStyle(color = textColor, fontSize = fontSize)))
}

/**
 * contentColor defaults to onBackground, where the real Surface derives it from color (onSurface
 * for the surface color). There is no elevation, border or shadow.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.onBackground,
    content: @Composable () -> Unit
) {
    Box(modifier.clip(shape).background(color, shape), propagateMinConstraints = true) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    content: @Composable (PaddingValues) -> Unit
) {
    // The bars are stacked around the content in a Column, and the content always gets zero
    // padding, which the real Scaffold computes from its bars.
    Column(modifier.background(backgroundColor)) {
        topBar()
        Box(Modifier.weight(1f)) {
            content(PaddingValues(0.dp))
        }
        bottomBar()
    }
}

/**
 * By default the icon is not tinted and takes no default size, whereas the real Icon tints with
 * the content color and defaults to 24 dp.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    )
}

interface ButtonColors {
    fun backgroundColor(enabled: Boolean): Color
    fun contentColor(enabled: Boolean): Color
}

interface ButtonElevation

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)

    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor: Color = Color(0x1F000000),
        disabledContentColor: Color = Color(0x61000000)
    ): ButtonColors = object : ButtonColors {
        override fun backgroundColor(enabled: Boolean) = if (enabled) backgroundColor else disabledBackgroundColor
        override fun contentColor(enabled: Boolean) = if (enabled) contentColor else disabledContentColor
    }
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Unlike the real Button, this one has no ripple, no elevation shadow, no minimum size and no
    // button text style, and the elevation argument is ignored.
    CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) {
        Row(
            modifier
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .clip(shape)
                .background(colors.backgroundColor(enabled), shape)
                .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp
) {
    // This draws a static three-quarter arc, where the real indeterminate indicator animates.
    Canvas(modifier.size(40.dp)) {
        drawArc(color, -90f, 270f, false, style = Stroke(strokeWidth.toPx()))
    }
}
