// Writes the placeholder assets under src/main/assets. Run from the project root:
//   java tools/MakeAssets.java
// Needs JDK 11+ and DejaVu Sans (Debian fonts-dejavu-core). Texture sheets and regions are read from
// resources/textures/*.java and effects/TextureCuts.java; each region becomes one solid shape in a colour of its own.
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.regex.*;
import javax.imageio.*;
import javax.imageio.stream.ImageOutputStream;

public class MakeAssets
{
    static final Path RES = Path.of("src/main/java/com/dalvatix/forgotten_treasure_2/resources"), OUT = Path.of("src/main/assets");
    static final Path TTF = Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    /**
     * Loaded at the start of main; DrawRegion needs it set before any label is drawn.
     */
    static Font _Font;
    /**
     * Count of colours handed out so far, shared by every sheet and JPEG, so a file's colours
     * depend on the order in which names and regions are met.
     */
    static int _Colours;

    public static void main(String[] args) throws Exception
    {
        // Must be set before the first AWT call so fonts and images work without a display.
        System.setProperty("java.awt.headless", "true");
        _Font = Font.createFont(Font.TRUETYPE_FONT, TTF.toFile());
        Files.createDirectories(OUT.resolve("fonts"));
        Files.copy(TTF, OUT.resolve("fonts/Font.ttf"), StandardCopyOption.REPLACE_EXISTING);

        // Textures field -> file: "TexX = InitializeTexture(TEX_X)" and "TEX_X = "name"".
        String textures = Files.readString(RES.resolve("textures/Textures.java"));
        // names keeps declaration order, which fixes the order files are written and so the
        // colours each one gets; files maps a Textures field to its file name.
        Map<String, String> names = new LinkedHashMap<>(), files = new HashMap<>();
        for (Matcher m = Pattern.compile("(\\w+) = \"([^\"]+)\"").matcher(textures); m.find(); ) names.put(m.group(1), m.group(2));
        // A field whose constant has no string match maps to null, and its regions are then stored
        // under a null file.
        for (Matcher m = Pattern.compile("(\\w+) *= *InitializeTexture\\((\\w+)\\)").matcher(textures); m.find(); ) files.put(m.group(1), names.get(m.group(2)));

        // Regions: "new TextureRegion(sheet, x, y, w, h)", sheet a Textures field or a local set from one, loops over i.
        Map<String, List<Object[]>> sheets = new LinkedHashMap<>();
        for (String src : List.of("textures/TextureGridObjects.java", "textures/TextureInterface.java", "textures/TextureRelics.java",
                "textures/TextureTreasures.java", "textures/TextureExpeditionTreasures.java", "effects/TextureCuts.java"))
        {
            Map<String, Integer> env = new HashMap<>();
            Map<String, String> vars = new HashMap<>();
            // Repeat count for the next region line: a for header sets it and each region line
            // resets it, so only the first region after a loop header repeats; for example, final
            // int N = 4 and i < N give four regions with i = 0 to 3.
            int loop = 1;
            for (String line : Files.readAllLines(RES.resolve(src)))
            {
                Matcher m;
                if ((m = Pattern.compile("final int (\\w+) = (\\d+);").matcher(line)).find()) env.put(m.group(1), Integer.parseInt(m.group(2)));
                // A local alias such as sheet = Textures.TexX lets later region lines name sheet
                // and still find TexX's file.
                if ((m = Pattern.compile("(\\w+) = Textures\\.(\\w+);").matcher(line)).find()) vars.put(m.group(1), m.group(2));
                // The bound must be a number or a name already in env; an unknown name makes Eval
                // throw on unboxing null.
                if ((m = Pattern.compile("for *\\(int i *= *0; *i *< *(\\w+);").matcher(line)).find()) loop = Eval(m.group(1), env);
                // Group 1 is the field or list being filled, group 5 the sheet, group 6 the
                // argument text; [^;)]+ stops at the first closing bracket, which suits Eval,
                // since it has no brackets either.
                if (!(m = Pattern.compile("(\\w+)(\\[\\w+\\])?(\\.add\\(| *=) *new TextureRegion\\((Textures\\.)?(\\w+), *([^;)]+)\\)+;").matcher(line)).find()) continue;
                String file = files.get(vars.getOrDefault(m.group(5), m.group(5)));
                // The first four comma-separated pieces are x, y, width and height; any further
                // ones are ignored.
                String[] a = m.group(6).split(",");
                for (int i = 0; i < loop; i++)
                {
                    env.put("i", i);
                    // Each region is stored as {name, x, y, w, h}, and every loop pass keeps the
                    // same name.
                    sheets.computeIfAbsent(file, k -> new ArrayList<>()).add(new Object[]{m.group(1), Eval(a[0], env), Eval(a[1], env), Eval(a[2], env), Eval(a[3], env)});
                }
                loop = 1;
            }
        }

        // Every string constant in Textures.java gets a file, whether or not any region refers to
        // it.
        for (String name : names.values())
        {
            Path out = OUT.resolve("graphics/" + name);
            List<Object[]> regions = sheets.get(name);
            if (name.endsWith(".jpg"))
            {
                // A displacement JPEG is 256 by 256 in plain grey; any other JPEG is 640 by 360 in
                // the next colour.
                boolean disp = name.contains("Displacement");
                BufferedImage img = new BufferedImage(disp ? 256 : 640, disp ? 256 : 360, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(disp ? Color.GRAY : NextColour());
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                Write(img, "jpg", out);
                continue;
            }
            if (regions == null) regions = List.<Object[]>of(new Object[]{"TexButtonWhole", 0, 0, 512, 512}); // adventure pictures
            // Each side grows by doubling until it covers every region's far edge; a region at x
            // 300 with width 100 needs 400, so w goes 1, 2, 4 and on up to 512.
            int w = 1, h = 1;
            for (Object[] r : regions)
            {
                while (w < (int) r[1] + (int) r[3]) w *= 2;
                while (h < (int) r[2] + (int) r[4]) h *= 2;
            }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            // Keyed by array identity and filled in source order, so a region's colour does not
            // change when the list is sorted.
            Map<Object[], Color> colours = new HashMap<>();
            for (Object[] r : regions) colours.put(r, NextColour());
            // Largest first, so a region that overlaps a bigger one stays whole.
            regions = new ArrayList<>(regions);
            // Sorted by area, biggest first, through the negated product: 64 by 64 (4096) is drawn
            // before 32 by 32 (1024).
            regions.sort(Comparator.comparingInt(r -> -(int) r[3] * (int) r[4]));
            for (Object[] r : regions) DrawRegion(g, (String) r[0], (int) r[1], (int) r[2], (int) r[3], (int) r[4], colours.get(r));
            Write(img, "png", out);
        }

        // Particle image, silent MP3s, shaders, particle effects.
        BufferedImage dot = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = dot.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillOval(2, 2, 28, 28);
        // White anti-aliased disc 28 px across, with a 2 px transparent margin in a 32 px square.
        Write(dot, "png", OUT.resolve("particles/Particle.png"));

        // 8 frames of MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono; zero side info = silence (0.21 s).
        byte[] mp3 = new byte[8 * 104];
        // Puts the 4-byte header at the start of each 104-byte frame and leaves the rest zero; 104
        // is 144 × 32000 / 44100 = 104.49, rounded down with no padding byte.
        for (int f = 0; f < mp3.length; f += 104) System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC0}, 0, mp3, f, 4);
        String sound = Files.readString(RES.resolve("manager/ResourceManager.java"));
        // Each LoadSound or LoadMusic path in ResourceManager gets the same bytes, whatever its
        // extension.
        for (Matcher m = Pattern.compile("Load(Sound|Music)\\(\"([^\"]+)\"\\)").matcher(sound); m.find(); ) Write(mp3, m.group(2));

        String uniforms = "uniform sampler2D u_texture;\nuniform sampler2D u_texture_disp;\nuniform float u_u1;\nuniform float u_u2;\n"
                + "uniform float u_v1;\nuniform float u_v2;\nuniform float u_dt;\nuniform float u_light_distance;\nuniform float u_random;\nuniform float u_part_size;\n";
        String vert = "attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n"
                + "varying vec4 v_color;\nvarying vec2 v_texCoords;\nvoid main()\n{\n    v_color = a_color;\n    v_color.a = v_color.a * (255.0/254.0);\n"
                + "    v_texCoords = a_texCoord0;\n    gl_Position = u_projTrans * a_position;\n}\n";
        // Every fragment shader declares the same uniforms, but its main only samples u_texture
        // and multiplies it by the vertex colour.
        String frag = "#ifdef GL_ES\nprecision mediump float;\n#endif\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n" + uniforms
                + "void main()\n{\n    gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n}\n";
        // Each LoadShader name in Shaders.java gets an identical .vert and .frag pair.
        for (Matcher m = Pattern.compile("LoadShader\\(\"(\\w+)\"\\)").matcher(Files.readString(RES.resolve("Shaders.java"))); m.find(); )
        {
            Write(vert.getBytes(), "shaders/" + m.group(1) + ".vert");
            Write(frag.getBytes(), "shaders/" + m.group(1) + ".frag");
        }

        // One emitter, 300 ms, at most 10 particles, not continuous (libGDX ParticleEmitter text format).
        String pt = "- Delay -\nactive: false\n- Duration - \nlowMin: 300.0\nlowMax: 300.0\n- Count - \nmin: 0\nmax: 10\n- Emission - \n" + Range(10)
                + "- Life - \n" + Range(300) + "independent: false\n- Life Offset - \nactive: false\nindependent: false\n- X Offset - \nactive: false\n"
                + "- Y Offset - \nactive: false\n- Spawn Shape - \nshape: point\n- Spawn Width - \n" + Range(0) + "- Spawn Height - \n" + Range(0)
                + "- X Scale - \n" + Range(16) + "- Y Scale - \nactive: false\n- Velocity - \nactive: false\n- Angle - \nactive: false\n"
                + "- Rotation - \nactive: false\n- Wind - \nactive: false\n- Gravity - \nactive: false\n- Tint - \ncolorsCount: 3\ncolors0: 1.0\n"
                + "colors1: 1.0\ncolors2: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Transparency - \n" + Range(1) + "- Options - \nattached: false\n"
                + "continuous: false\naligned: false\nadditive: false\nbehind: false\npremultipliedAlpha: false\nspriteMode: single\n"
                + "- Image Paths -\nParticle.png\n\n";
        // Gem and Splash differ only in the emitter-name line placed before the shared body.
        for (String name : List.of("Gem", "Splash")) Write((name + "\n" + pt).getBytes(), "particles/" + name + ".pt");
    }

    /**
     * Block for a ranged value: the low range fixed at 0, the high range fixed at high, and one
     * flat scaling point; a float argument prints as, for example, 10.0.
     */
    static String Range(float high)
    {
        return "lowMin: 0.0\nlowMax: 0.0\nhighMin: " + high + "\nhighMax: " + high
                + "\nrelative: false\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n";
    }

    // Integer expression of numbers, names and + - * / % (no brackets), Java precedence.
    static int Eval(String e, Map<String, Integer> env)
    {
        int sum = 0, term = 0, sign = 1;
        char op = '=';
        for (Matcher m = Pattern.compile("\\w+|[-+*/%]").matcher(e); m.find(); )
        {
            String t = m.group();
            if (t.equals("+") || t.equals("-")) { sum += sign * term; sign = t.equals("+") ? 1 : -1; op = '='; }
            else if ("*/%".contains(t)) op = t.charAt(0);
            else
            {
                int v = t.matches("\\d+") ? Integer.parseInt(t) : env.get(t);
                term = op == '=' ? v : op == '*' ? term * v : op == '/' ? term / v : term % v;
            }
        }
        return sum + sign * term;
    }

    // Colours spread round the hue circle, mid-dark so light text stays readable on them.
    static Color NextColour()
    {
        // The hue steps by 0.618034 each call: 0, 0.618, 0.236, 0.854, and so on.
        return Color.getHSBColor(_Colours++ * 0.618034f % 1, 0.65f, 0.5f);
    }

    static void DrawRegion(Graphics2D g, String name, int x, int y, int w, int h, Color c)
    {
        // Fixed colours for a few names replace the colour picked for the region.
        if (name.equals("TexFade")) c = Color.BLACK;
        if (name.endsWith("Green")) c = new Color(0, 150, 0);
        if (name.endsWith("Red")) c = new Color(190, 0, 0);
        g.setColor(c);
        if (name.matches(".*(Border|Frame|Garlands)")) // overlays drawn over other images or text: a ring keeps them visible
        {
            // A stroke one eighth of the shorter side, inset by half its width so it stays inside
            // the region; 64 by 32 gives t = 4 and a ring drawn from x + 2 with width 60.
            float t = Math.min(w, h) / 8f;
            g.setStroke(new BasicStroke(t));
            g.draw(new RoundRectangle2D.Float(x + t / 2, y + t / 2, w - t, h - t, t * 2, t * 2));
            return;
        }
        // Button is tested first, so a name holding both Button and Panel gets rounded corners;
        // the second pattern matches anywhere in the name.
        if (name.contains("Button")) g.fill(new RoundRectangle2D.Float(x, y, w, h, Math.min(w, h) / 3f, Math.min(w, h) / 3f));
        else if (name.matches(".*(Panel|Window|Background|Fade|Fill|Border|Frame|Logo|Lightning|Chain|Ceil).*")) g.fillRect(x, y, w, h);
        else g.fill(new Ellipse2D.Float(x, y, w, h));
        // A word on images that carry no label of their own (the code labels the plain menu/shop/quad/arrow/level buttons).
        Matcher m = Pattern.compile("Tex(Button|Icon|Arrow|BarrierButton(?=Green|Red))([A-Z]\\w*)").matcher(name);
        // && binds tighter than ||, so this returns when the name does not match, or when it is a
        // plain Button whose rest is Menu…, Shop, Quad, Arrow, Level or Whole.
        if (!m.matches() || m.group(1).equals("Button") && m.group(2).matches("Menu.*|Shop|Quad|Arrow|Level|Whole")) return;
        // Splits camel case: OpenChest becomes Open Chest.
        String word = m.group(2).replaceAll("([a-z])([A-Z])", "$1 $2");
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Font f = _Font.deriveFont(Font.BOLD, 100f);
        // Text measured at 100 pt is scaled to fill 80% of the width, capped at 30% of the height:
        // w 200, h 100 and a 400 px word give min(30, 40) = 30.
        float size = Math.min(h * 0.3f, 100f * w * 0.8f / g.getFontMetrics(f).stringWidth(word));
        g.setFont(f = f.deriveFont(size));
        FontMetrics fm = g.getFontMetrics();
        g.setColor(Color.WHITE);
        // Centres the text: half the spare width on the left, and the baseline half of ascent
        // minus descent below the middle.
        g.drawString(word, x + (w - fm.stringWidth(word)) / 2f, y + (h + fm.getAscent() - fm.getDescent()) / 2f);
    }

    static void Write(BufferedImage img, String format, Path out) throws Exception
    {
        Files.createDirectories(out.getParent());
        // next() throws when no writer exists for the format.
        ImageWriter w = ImageIO.getImageWritersByFormatName(format).next();
        ImageWriteParam p = w.getDefaultWriteParam();
        p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        p.setCompressionQuality(format.equals("png") ? 0f : 0.75f); // PNG: deflate level 9
        // An ImageIO file stream writes over an existing file without shortening it, so old tail
        // bytes could stay behind a smaller image.
        Files.deleteIfExists(out);
        try (ImageOutputStream s = ImageIO.createImageOutputStream(out.toFile()))
        {
            w.setOutput(s);
            w.write(null, new IIOImage(img, null, null), p);
        }
    }

    static void Write(byte[] data, String path) throws Exception
    {
        Path out = OUT.resolve(path);
        Files.createDirectories(out.getParent());
        // Files.write creates the file or truncates an existing one.
        Files.write(out, data);
    }
}
